package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

/**
 * Saves the marked picture: captures the flag view as a bitmap, records it as a new history step,
 * and points PictureHolder at that bitmap and the step's file before closing.
 */
class FlagFinishClickListener implements View.OnClickListener {

    final FlagActivity flagActivity;

    FlagFinishClickListener(FlagActivity flagActivity) {
        this.flagActivity = flagActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_mark_finish_click");
        Bitmap editedBitmap = flagActivity.mFlagView.captureBitmap();
        // The step is saved before its path is read for PictureHolder below.
        StepHistory.getInstance().saveStep(editedBitmap);
        PictureHolder.getInstance().setBitmap(editedBitmap);
        PictureHolder.getInstance().setPath(StepHistory.getInstance().getStepPath());
        flagActivity.finish();
    }
}
