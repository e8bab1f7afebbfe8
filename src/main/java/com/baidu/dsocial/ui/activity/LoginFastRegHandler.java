package com.baidu.dsocial.ui.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

class LoginFastRegHandler implements SapiWebView.FastRegHandler {

    final LoginActivity activity;

    LoginFastRegHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleFastReg() {
        final Intent intent = new Intent(activity, FastRegActivity.class);
        // The result comes back to LoginActivity tagged with request code 1003.
        activity.startActivityForResult(intent, 1003);
    }
}
