/*
 * Turns pinch gestures into incremental zooms of a FlagView by dividing each reported scale factor
 * by the last one seen in the same gesture.
 */
package com.baidu.dsocial.ui.view;

import android.view.ScaleGestureDetector;

class FlagScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final FlagView flagView;
    private float lastScale;

    FlagScaleListener(FlagView flagView) {
        this.flagView = flagView;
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
            // Because onScale returns false, the detector's factor stays relative to the gesture
            // start, so readings of 1.2 then 1.5 zoom by 1.2 then 1.25, which multiply to 1.5.
            flagView.zoomBy(scale / lastScale);
            lastScale = scale;
        }

        return false;
    }
}
