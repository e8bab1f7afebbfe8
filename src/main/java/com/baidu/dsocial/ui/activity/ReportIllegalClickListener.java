/*
 * Opens the report screen in feedback mode from the app settings page.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class ReportIllegalClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    ReportIllegalClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Posted sticky so the report screen, started next, still receives it; key 0 carries
        // FEED_BACK.
        EventBus.getDefault().postSticky(new IntentEvent().putInt(0, ReportIllegalActivity.FEED_BACK));
        // Launched with the application context rather than the activity. The event above must
        // already be posted so the report screen can read it.
        ActivityLauncher.startActivityByClass(activity.getApplicationContext(), ReportIllegalActivity.class);
    }
}
