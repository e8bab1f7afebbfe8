/*
 * Opens the rights page in the in-app web view. Its address and title go through a sticky
 * IntentEvent, which WebviewActivity can read after it starts.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class RightsClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    RightsClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String key 0 holds the rights url with the configured host inserted, and key 1 holds the
        // page title. This is the same layout the protocol listener uses.
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, String.format(activity.getString(R.string.personal_setting_right_url), DSocialApplication.getAppConfig().getHost())).putString(1, activity.getString(R.string.personal_setting_right)));
        ActivityLauncher.startActivityByClass(view.getContext(), WebviewActivity.class);
    }
}
