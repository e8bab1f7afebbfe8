/*
 * Opens another found screen for a tag, passing 5 and the current dept id as ints and the tag
 * value as a string through a sticky event.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class FoundTagRunnable implements Runnable {

    final FoundActivity foundActivity;
    final String tagValue;

    FoundTagRunnable(FoundActivity foundActivity, String tagValue) {
        this.foundActivity = foundActivity;
        this.tagValue = tagValue;
    }

    @Override
    public void run() {
        // Posted before the launch so the new FoundActivity can read it.
        EventBus.getDefault().postSticky(new IntentEvent().putInt(0, 5).putInt(1, foundActivity.mLastDeptId).putString(0, tagValue));
        ActivityLauncher.startActivityByClass(foundActivity, FoundActivity.class);
    }

}
