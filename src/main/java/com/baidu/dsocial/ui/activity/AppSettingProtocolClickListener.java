/*
 * Opens the protocol page in the in-app web view when clicked. The page address and title reach
 * WebviewActivity through a sticky IntentEvent posted just before the launch, so the new screen
 * can still read it after it starts.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class AppSettingProtocolClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    AppSettingProtocolClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // key 0 carries the page url, key 1 the page title
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, String.format(activity.getString(R.string.personal_setting_protocol_url), DSocialApplication.getAppConfig().getHost())).putString(1, activity.getString(R.string.personal_setting_protocal)));
        // The url comes from a format string with the configured host filled in by String.format.
        // The event is posted before this launch so its sticky copy is already waiting.
        ActivityLauncher.startActivityByClass(view.getContext(), WebviewActivity.class);
    }
}
