/*
 * Receives the file path of the newest media-store image found by LatestImageRunnable.
 */
package com.baidu.dsocial.basicapi.photo;

public interface OnLatestImageListener {
	void onLatestImage(String imageUri);
}
