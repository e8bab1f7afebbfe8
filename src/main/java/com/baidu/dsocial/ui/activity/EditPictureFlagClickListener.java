/*
 * Opens the mark screen for the picture being edited after logging a click stat, handing over the
 * current path as a sticky IntentEvent.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.stat.StatReporter;

import de.greenrobot.event.EventBus;

class EditPictureFlagClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureFlagClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_mark_click");
        // Sticky, so FlagActivity can read the path once started.
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, editActivity.path));
        ActivityLauncher.startActivityByClass(v.getContext(), FlagActivity.class);
    }
}
