/*
 * Receives the file path of an image that SaveImageRunnable wrote to the media store.
 */
package com.baidu.dsocial.basicapi.photo;

public interface OnImageSavedListener {
	void onImageSaved(String imagePath);
}
