/*
 * Receives the JPEG bytes of a captured photo and saves them to the gallery. It then registers
 * SavedPhotoCallback to act on the saved file's path.
 */
package com.baidu.dsocial.ui.activity;

import android.hardware.Camera;

import com.baidu.dsocial.basicapi.photo.PhotoManager;

class PictureTakenCallback implements Camera.PictureCallback {
    final TakePhotoClickListener owner;

    PictureTakenCallback(TakePhotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        PhotoManager.getInstance().saveImageToGallery(owner.activity.getApplicationContext(), bytes);
        PhotoManager.getInstance().setSavedImageListener(new SavedPhotoCallback(this));
    }
}
