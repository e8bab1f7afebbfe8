/*
 * When the SAPI web view asks for fast registration, opens FastRegActivity for a result, so
 * LoginActivity can handle the outcome in its activity-result callback.
 */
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
        // The result comes back to LoginActivity tagged with REQUEST_FAST_REG.
        activity.startActivityForResult(intent, LoginActivity.REQUEST_FAST_REG);
    }
}
