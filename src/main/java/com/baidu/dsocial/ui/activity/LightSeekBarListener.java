/*
 * Drives the brightness slider of AdjustActivity the same way as the contrast slider. Progress is
 * ignored while mLightStop is false during a drag. On release, the final progress becomes a light
 * offset and is applied together with the current contrast factor.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.SeekBar;

import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.helper.PictureHolder;

class LightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AdjustActivity activity;

    LightSeekBarListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (!activity.mLightStop) {
            return;
        }

        if (activity.mOriginalBitmap == null) {
            activity.mOriginalBitmap = PictureHolder.getInstance().getBitmap();
        }

        // Centred on 50: progress 50 gives 0, 20 gives -30, 80 gives +30.
        activity.mCurrentLightProgress = progress - 50;
        BitmapUtils.applyColorFilter(activity.mImageView,
                activity.mCurrentContrastProgress,
                activity.mCurrentLightProgress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mLightStop = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mLightStop = true;
        onProgressChanged(seekBar, seekBar.getProgress(), true);
    }
}
