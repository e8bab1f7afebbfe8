/*
 * Completes registration. On success it stops loading, and for a non-null UserInfo it copies the
 * info into UserSession, starts MainActivity and closes this screen. A null model leaves the
 * screen open after loading stops, and a failure is passed only to the base listener.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.user.UserInfo;

class RegisterResultCallback extends ResultListener {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        activity.stopLoading();
        UserInfo info = (UserInfo) model;
        if (info != null) {
            UserSession.getInstance().updateFrom(info);
            ActivityLauncher.startActivityByClass(activity, MainActivity.class);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        super.onFailure(statusCode, message);

    }
}
