package com.baidu.dsocial.ui.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Closes the password screen when its web view reports it has finished.
 */
class ForgetPwdFinishCallback implements SapiWebView.OnFinishCallback {

    final ForgetPwdActivity forgetPwdActivity;

    ForgetPwdFinishCallback(ForgetPwdActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }

    @Override
    public void onFinish() {
        forgetPwdActivity.finish();
    }
}
