/*
 * Completes a server logout request. On success it runs LogoutHelper.logoutToPreLogin for the
 * stored activity, while a failure only reaches the base listener and performs no local logout.
 */
package com.baidu.dsocial.helper;

import android.app.Activity;

import com.baidu.dsocial.http.ResultListener;

final class LogoutCallback extends ResultListener {

    final Activity activity;

    LogoutCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);

        LogoutHelper.logoutToPreLogin(activity);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        super.onFailure(errorNo, errorMsg);
    }
}
