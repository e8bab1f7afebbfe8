/*
 * Finish button on the mosaic screen: composes the edited bitmap, stores it in PictureHolder,
 * saves it as a StepHistory step, then records that step's path in PictureHolder before closing.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

class MosaicFinishListener implements View.OnClickListener {

    final MosaicActivity activity;

    MosaicFinishListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.onEvent("camera_paint_finish_click");

        Bitmap bitmap = activity.mMosaicView.composeBitmap();
        PictureHolder.getInstance().setBitmap(bitmap);
        StepHistory.getInstance().saveStep(bitmap);
        // Read after saveStep so the path is taken once the new step is in the history.
        PictureHolder.getInstance().setPath(StepHistory.getInstance().getStepPath());
        activity.finish();
    }
}
