/*
 * Reacts to the outcome of the SAPI account login. On success it saves the SAPI session through
 * SocialAccountManager, opens RegisterActivity, posts FinishPreLogin and closes the login screen.
 * On failure it shows the error code and message and also closes. The forgot-password action opens
 * ForgetPwdActivity.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.FinishPreLogin;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

import de.greenrobot.event.EventBus;

class LoginAuthorizationListener extends AuthorizationListener {

    final LoginActivity activity;

    LoginAuthorizationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT)
                .show();
        // The session is read from SapiAccountManager only after success and then handed to the
        // app's own account manager for saving.
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        SocialAccountManager.getInstance().saveAccount(account);
        ActivityLauncher.startActivityByClass(activity, RegisterActivity.class);
        EventBus.getDefault().post(new FinishPreLogin());
        activity.finish();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // login_fail is formatted with errorCode and then errorMsg, so its placeholders must
        // accept an int followed by a string.
        Toast.makeText(
                activity,
                String.format(activity.getString(R.string.login_fail), errorCode, errorMsg),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public boolean onForgetPwd() {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
