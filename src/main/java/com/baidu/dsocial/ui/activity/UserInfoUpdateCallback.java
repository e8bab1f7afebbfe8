/*
 * Finishes a profile field update. On success it stops loading and stores mName's current text in
 * UserSession as the user name or hospital name, according to isNickname. It then posts a
 * UserInfoActResult and closes the screen. A failure only reaches the base listener, so the screen
 * stays open.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.event.UserInfoActResult;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;

import de.greenrobot.event.EventBus;

class UserInfoUpdateCallback extends ResultListener {

    final UserInfoEditActivity activity;
    final boolean isNickname;

    UserInfoUpdateCallback(UserInfoEditActivity activity, boolean isNickname) {
        this.activity = activity;
        this.isNickname = isNickname;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        activity.stopLoading();
        if (isNickname) {
            // The text is read again from mName here, untrimmed, instead of being kept from the
            // request.
            UserSession.getInstance().setUserName(
                    activity.mName.getText().toString());
        } else {
            UserSession.getInstance().setHospitalName(
                    activity.mName.getText().toString());
        }
        // Key 0 carries NICKNAME or HOSPITAL, the same codes as fromType. Key 1
        // carries the new text.
        EventBus.getDefault().post(
                new UserInfoActResult().putString(1,
                        activity.mName.getText().toString()).putInt(0,
                        isNickname ? UserInfoEditActivity.NICKNAME
                                : UserInfoEditActivity.HOSPITAL));
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String error) {
        super.onFailure(statusCode, error);
    }
}
