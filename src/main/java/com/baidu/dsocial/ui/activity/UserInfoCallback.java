/*
 * Handles the reply to a user info update from personal settings. It stops the loading indicator
 * and copies the returned values into the user session.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.model.user.UserInfo;
import com.baidu.dsocial.http.ResultListener;

class UserInfoCallback extends ResultListener {
    final PersonalSettingActivity activity;
    /**
     * Decides what gets copied: the portrait when true, the title id and title name when false.
     */
    final boolean isPortrait;

    UserInfoCallback(PersonalSettingActivity activity, boolean isPortrait) {
        super();
        this.activity = activity;
        this.isPortrait = isPortrait;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // Loading stops before the null check, so an empty reply still clears the indicator.
        activity.stopLoading();
        if (obj != null) {
            UserInfo info = (UserInfo) obj;
            if (info != null) {
                if (isPortrait) {
                    UserSession.getInstance().setUserPortrait(info.getUser_portrait());
                } else {
                    UserSession.getInstance().setTitleId(info.getTitle_id());
                    UserSession.getInstance().setTitleName(info.getTitle_name());
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        super.onFailure(statusCode, msg);
    }
}
