/*
 * Handles the crop screen's cancel tap: passes an event name to StatReporter and closes
 * CropActivity, leaving PictureHolder untouched.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

class CropCancelClickListener implements View.OnClickListener {

    final CropActivity activity;

    CropCancelClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_cut_cancel_click");
        activity.finish();
    }
}
