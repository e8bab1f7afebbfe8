/*
 * Commits the brightness and contrast adjustment. It reads PictureHolder's current bitmap only for
 * its width and height. It then redraws the image view's bitmap through a color matrix built from
 * the activity's current contrast and light values, and records the result as a new step. Finally
 * it points PictureHolder at that bitmap and at the step path, then closes the screen.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.view.StepHistory;

class AdjustFinishClickListener implements View.OnClickListener {

    final AdjustActivity activity;

    AdjustFinishClickListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("camera_adjust_finish_click");

        Bitmap orig = PictureHolder.getInstance().getBitmap();
        // The image view must hold a BitmapDrawable here, or this cast throws.
        Bitmap destination = ((BitmapDrawable) activity.mImageView
                .getDrawable()).getBitmap();
        Bitmap result = BitmapUtils.drawWithFilter(orig.getWidth(), orig
                .getHeight(), destination, BitmapUtils.colorMatrix(
                activity.mCurrentContrastProgress,
                activity.mCurrentLightProgress));
        StepHistory.getInstance().saveStep(result);
        PictureHolder.getInstance().setBitmap(result);
        PictureHolder.getInstance().setPath(
                StepHistory.getInstance().getStepPath());
        activity.finish();
    }
}
