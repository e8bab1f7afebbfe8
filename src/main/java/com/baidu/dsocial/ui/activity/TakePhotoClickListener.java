/*
 * Logs a camera_take_click statistics event and captures a picture from the current camera. No
 * raw-data callback is given; the shutter callback does nothing, and PictureTakenCallback handles
 * the JPEG bytes.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.photo.CameraManager;
import com.baidu.dsocial.stat.StatReporter;

class TakePhotoClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    TakePhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_take_click");
        CameraManager.getInstance().getCamera().takePicture(new ShutterCallbackImpl(this), null, new PictureTakenCallback(this));
    }
}
