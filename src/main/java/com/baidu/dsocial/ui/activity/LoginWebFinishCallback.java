/*
 * Closes LoginActivity when the SAPI web view reports it has finished, with no other handling.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.sapi2.SapiWebView;

class LoginWebFinishCallback implements SapiWebView.OnFinishCallback {

    final LoginActivity activity;

    LoginWebFinishCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
