/*
 * Opens the crop screen for the picture being edited after logging a click stat, handing over the
 * current path as a sticky IntentEvent.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.stat.StatReporter;

import de.greenrobot.event.EventBus;

class EditPictureCropClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureCropClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_cut_click");
        // Sticky, so CropActivity can read the path after it starts.
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, editActivity.path));
        ActivityLauncher.startActivityByClass(v.getContext(), CropActivity.class);
    }

}
