/*
 * Seeds the message badge from fetched user info. When the message count is positive and
 * MainActivity's isShowRedCircle is set, it shows that count with the same radius and offset the
 * push receiver uses.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.user.UserInfo;

class MainUserInfoCallback extends ResultListener {

    final MainActivity activity;

    MainUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The result is cast to UserInfo; a null result, or a count of zero, leaves the badge
        // unchanged.
        final UserInfo info = (UserInfo) result;
        if (info != null) {
            if (info.getMessage_num() > 0 && activity.isShowRedCircle) {
                activity.mMessageBtn.setRadius(8);
                activity.mMessageBtn.setBadgeCount(info.getMessage_num());
                activity.mMessageBtn.setOffsetY(10);
                activity.mMessageBtn.showBadge();
            }
        }
    }
}
