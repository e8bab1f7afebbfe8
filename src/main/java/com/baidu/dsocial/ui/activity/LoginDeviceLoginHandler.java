/*
 * Handler that runs LoginActivity.deviceLogin for every message it receives, whatever its what
 * value, on the looper of the thread that created it.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Handler;
import android.os.Message;

class LoginDeviceLoginHandler extends Handler {

    final LoginActivity activity;

    LoginDeviceLoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.deviceLogin();
    }
}
