/*
 * Cancel button on the mosaic screen: logs a statistics event and closes MosaicActivity without
 * storing the edited bitmap, unlike the finish listener.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

class MosaicCancelListener implements View.OnClickListener {

    final MosaicActivity activity;

    MosaicCancelListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.onEvent("camera_paint_cancel_click");
        activity.finish();
    }
}
