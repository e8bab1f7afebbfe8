/*
 * Handles the cancel tap on the adjust screen: it passes an event name to StatReporter, then
 * closes AdjustActivity without saving anything.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

class AdjustCancelClickListener implements View.OnClickListener {

    final AdjustActivity activity;

    AdjustCancelClickListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_adjust_cancel_click");
        activity.finish();
    }
}
