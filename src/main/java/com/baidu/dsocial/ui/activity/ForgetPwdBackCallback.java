package com.baidu.dsocial.ui.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Passes the web view's back request to the password screen's goBack.
 */
class ForgetPwdBackCallback implements SapiWebView.OnBackCallback {

    final ForgetPwdActivity forgetPwdActivity;

    ForgetPwdBackCallback(ForgetPwdActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }

    @Override
    public void onBack() {
        forgetPwdActivity.goBack();
    }
}
