package com.baidu.dsocial.ui.activity;

import android.hardware.Camera;

class ShutterCallbackImpl implements Camera.ShutterCallback {
    final TakePhotoClickListener owner;

    ShutterCallbackImpl(TakePhotoClickListener shell) {
        owner = shell;
    }

    /**
     * Does nothing; it only fills the shutter slot of takePicture.
     */
    @Override
    public void onShutter() {
    }
}
