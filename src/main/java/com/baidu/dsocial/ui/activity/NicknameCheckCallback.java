/*
 * Handles the result of the registration check. A non-null UserInfo is first copied into
 * UserSession. An is_register of 0 hides the loading container and focuses the nickname field with
 * the soft keyboard. An is_register of 1 starts MainActivity and closes this screen. Any other
 * value, or a null model, leaves the screen unchanged.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.user.UserInfo;

class NicknameCheckCallback extends ResultListener {

    final RegisterActivity activity;

    NicknameCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        super.onSuccess(model);

        UserInfo info = (UserInfo) model;
        if (info != null) {

            UserSession.getInstance().updateFrom(info);

            if (info.getIs_register() == 0) {
                activity.mLoadingContainer.setVisibility(View.GONE);
                // The field is made focusable and given focus before the soft input call, so the
                // keyboard opens on the nickname field.
                activity.mNickName.setFocusable(true);
                activity.mNickName.requestFocus();
                ViewBean.postSoftInput(activity.mNickName, true, 0L);
            } else if (info.getIs_register() == 1) {
                ActivityLauncher.startActivityByClass(activity,
                        MainActivity.class);
                activity.finish();
            }
        }
    }
}
