/*
 * Closes the camera screen when its back control is clicked, after logging a camera_back_click
 * statistics event.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

class CameraBackClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    CameraBackClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_back_click");
        activity.finish();
    }
}
