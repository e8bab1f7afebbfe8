/*
 * Shutter callback for takePicture that does nothing when the shutter fires.
 */
package com.baidu.dsocial.ui.activity;

import android.hardware.Camera;

class ShutterCallbackImpl implements Camera.ShutterCallback {
    final TakePhotoClickListener owner;

    ShutterCallbackImpl(TakePhotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShutter() {
    }
}
