/*
 * Maps the mosaic seek bar to a brush width around a 32 dp base, converted to pixels through
 * DimenBean.dpToPx. Progress 50 gives the base, lower values shrink the brush and higher values
 * widen it.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.SeekBar;

import com.baidu.dsocial.basicapi.ui.DimenBean;

class MosaicSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MosaicActivity activity;

    MosaicSeekBarListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress < 50) {
            // Below 50 the reduction is (50 - progress) / 2.5 dp, capped at 20 dp: progress 0
            // gives 20 dp, a 12 dp brush; progress 25 gives 10 dp, a 22 dp brush.
            int offset = DimenBean.dpToPx(activity.getApplicationContext(), (50 - progress) / 2.5f);
            if (offset > DimenBean.dpToPx(activity.getApplicationContext(), 20.0f))
                offset = DimenBean.dpToPx(activity.getApplicationContext(), 20.0f);
            activity.mMosaicView.setBrushWidth(
                    DimenBean.dpToPx(activity.getApplicationContext(), 32.0f) - offset);
        } else {
            // From 50 up each progress step adds 1 dp: progress 50 gives 32 dp and progress 70
            // gives 52 dp.
            int offset = DimenBean.dpToPx(activity.getApplicationContext(), progress - 50);
            if (offset > DimenBean.dpToPx(activity.getApplicationContext(), 80.0f))
                offset = DimenBean.dpToPx(activity.getApplicationContext(), 90.0f);
            activity.mMosaicView.setBrushWidth(DimenBean.dpToPx(activity.getApplicationContext(), 32.0f) + offset);
        }
    }
}
