/*
 * Turns rotate-gesture updates into incremental rotations of a FlagView with the sign flipped,
 * using lastRotation to turn the detector's rotation value into a per-update delta.
 */
package com.baidu.dsocial.ui.view;

import com.baidu.dsocial.ui.gesture.RotateGestureDetector;
import com.baidu.dsocial.ui.gesture.SimpleOnRotateGestureListener;

class FlagRotateListener extends SimpleOnRotateGestureListener {

    final FlagView flagView;
    private float lastRotation;

    FlagRotateListener(FlagView flagView) {
        this.flagView = flagView;
    }

    @Override
    public boolean onRotateStart(RotateGestureDetector detector) {
        // Resets the baseline for a new gesture, so the first delta is measured from zero.
        lastRotation = 0;
        return true;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {

        float rotation = detector.getRotation();

        if (rotation != lastRotation) {
            // Applies only the change since the last update, negated: readings of 10 and then 15
            // give rotateBy(-10) and then rotateBy(-5).
            flagView.rotateBy(-(rotation - lastRotation));
            lastRotation = rotation;
        }

        return false;
    }
}
