package com.baidu.dsocial.ui.gesture;

/**
 * The listener for receiving notifications when gestures occur.
 * If you want to listen for all the different gestures then implement
 * this interface. If you only want to listen for a subset it might
 * be easier to extend {@link SimpleOnRotateGestureListener}.
 */
public interface OnRotateGestureListener {
    /**
     * Returning true makes the detector replace its previous event, so the next rotation is
     * measured from this one.
     */
    boolean onRotate(RotateGestureDetector detector);

    /**
     * Returning false keeps the detector out of the in-progress state.
     */
    boolean onRotateStart(RotateGestureDetector detector);

    void onRotateEnd(RotateGestureDetector detector);
}
