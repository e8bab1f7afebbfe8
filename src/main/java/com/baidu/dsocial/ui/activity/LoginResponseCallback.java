/*
 * Handles the SAPI response to a login call made from LoginActivity. Every outcome first dismisses
 * the progress indicator and then shows a toast. Only success also finishes the activity, so after
 * a network or system error the user stays on the login screen.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.Toast;

import com.baidu.dsocial.R;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

class LoginResponseCallback implements SapiCallBack<SapiResponse> {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SapiResponse response) {
        activity.dismissProgress();
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT)
                .show();
        activity.finish();
    }

    @Override
    public void onNetworkFailed() {
        activity.dismissProgress();
        Toast.makeText(activity, activity.getString(R.string.login_net_error), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSystemError(int errorCode) {
        activity.dismissProgress();
        // The error code is appended to the login_fail text rather than formatted into it, unlike
        // the authorization listener.
        Toast.makeText(activity, activity.getString(R.string.login_fail) + errorCode,
                Toast.LENGTH_SHORT).show();
    }
}
