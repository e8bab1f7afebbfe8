package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

/**
 * Logs the cancel click and closes the mark screen without saving a history step.
 */
class FlagCancelClickListener implements View.OnClickListener {

    final FlagActivity flagActivity;

    FlagCancelClickListener(FlagActivity flagActivity) {
        this.flagActivity = flagActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_mark_cancel_click");
        flagActivity.finish();
    }
}
