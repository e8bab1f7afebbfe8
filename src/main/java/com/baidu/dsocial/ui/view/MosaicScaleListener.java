/*
 * Turns pinch gestures into incremental zooms of a MosaicView about the gesture's focus point,
 * using lastScale to get each step's factor.
 */
package com.baidu.dsocial.ui.view;

import android.view.ScaleGestureDetector;

class MosaicScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final MosaicView mosaicView;
    private float lastScale;

    MosaicScaleListener(MosaicView mosaicView) {
        this.mosaicView = mosaicView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastScale = 1;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float scale = detector.getScaleFactor();

        if (scale != lastScale) {
            // The factor is cumulative since the gesture began, because onScale returns false, so
            // dividing by lastScale gives the step: readings of 1.2 then 1.5 apply 1.2 then 1.25.
            mosaicView.scaleAt(scale / lastScale, detector.getFocusX(), detector.getFocusY());
            lastScale = scale;
        }

        return false;
    }
}
