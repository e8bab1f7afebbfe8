/*
 * Drives the contrast slider of AdjustActivity. Progress changes are ignored while mContrastStop
 * is false, which onStartTrackingTouch sets when a drag begins. On release the flag is set again
 * and the final progress is applied once. That progress becomes a contrast factor, and the image
 * view's color filter is repainted with it and the current light value.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.SeekBar;

import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.helper.PictureHolder;

class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AdjustActivity activity;

    ContrastSeekBarListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (!activity.mContrastStop) {
            return;
        }
        if (activity.mOriginalBitmap == null) {
            activity.mOriginalBitmap = PictureHolder.getInstance().getBitmap();
        }

        // Progress 0 gives (0+50)/100 = 0.5, progress 50 gives 1.0, progress 100 gives 1.5.
        activity.mCurrentContrastProgress = (progress + 50) / 100f;
        BitmapUtils.applyColorFilter(activity.mImageView,
                activity.mCurrentContrastProgress,
                activity.mCurrentLightProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mContrastStop = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mContrastStop = true;
        onProgressChanged(seekBar, seekBar.getProgress(), true);
    }
}
