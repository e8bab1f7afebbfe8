/*
 * Moves on to publishing: copies the current history step's file to a new file named after the
 * current time in milliseconds, passes the copy's path in a sticky event, and opens the publish
 * screen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

import de.greenrobot.event.EventBus;

class EditPictureNextClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureNextClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_edit_next_click");
        // The timestamp gives presses made in different milliseconds different file names.
        String newPath = FileBean.copyFile(StepHistory.getInstance().getStepPath(), "" + System.currentTimeMillis());
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, newPath));
        ActivityLauncher.startActivityByClass(editActivity, PublishActivity.class);
    }

}
