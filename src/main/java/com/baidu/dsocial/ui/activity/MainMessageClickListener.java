/*
 * Message tab click handler. If the badge is showing, it posts sticky MessageSubEvent and
 * MessageEvent flagged true and resets both stored push counters to zero. The badge is then hidden
 * and its count zeroed in every case.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.event.MessageEvent;
import com.baidu.dsocial.event.MessageSubEvent;

import de.greenrobot.event.EventBus;

class MainMessageClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainMessageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mMessageBtn.isBadgeVisible()) {
            // Sticky posts stay in EventBus, so subscribers that register later still receive
            // them.
            EventBus.getDefault().postSticky(
                    new MessageSubEvent()
                            .putBoolean(0, true));
            EventBus.getDefault().postSticky(
                    new MessageEvent()
                            .putBoolean(0, true));
            // The same events and counter resets run when the message tab is checked in
            // MainTabCheckListener; a change here must be made there too.
            ConfigPrefs.putInt(activity.getApplicationContext(),
                    "push_appraise_num", 0);
            ConfigPrefs.putInt(activity.getApplicationContext(),
                    "push_comment_num", 0);
        }
        activity.mMessageBtn.hideBadge();
        activity.mMessageBtn.setBadgeCount(0);
    }
}
