/*
 * Commits a crop: the crop view's cropped bitmap becomes PictureHolder's bitmap and is recorded as
 * a step, then the holder's path is set from StepHistory before the screen closes.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

class CropFinishClickListener implements View.OnClickListener {

    final CropActivity activity;

    CropFinishClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_cut_finish_click");

        Bitmap cropped = activity.mCropImageView.getCroppedBitmap();
        PictureHolder.getInstance().setBitmap(cropped);
        StepHistory.getInstance().saveStep(cropped);
        PictureHolder.getInstance().setPath(
                StepHistory.getInstance().getStepPath());
        activity.finish();
    }
}
