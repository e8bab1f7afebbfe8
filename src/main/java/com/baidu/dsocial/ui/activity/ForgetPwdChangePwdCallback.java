package com.baidu.dsocial.ui.activity;

import android.widget.Toast;

import com.baidu.dsocial.R;
import com.baidu.sapi2.SapiWebView;

/**
 * After a successful password change, shows a short toast and closes the password screen.
 */
class ForgetPwdChangePwdCallback implements SapiWebView.ChangePwdCallback {

    final ForgetPwdActivity forgetPwdActivity;

    ForgetPwdChangePwdCallback(ForgetPwdActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(forgetPwdActivity, R.string.sapi_change_pwd_success, Toast.LENGTH_SHORT).show();
        forgetPwdActivity.finish();
    }
}
