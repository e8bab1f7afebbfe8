package com.baidu.dsocial.ui.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base class for two-finger gesture detectors such as {@link RotateGestureDetector}.
 */
public abstract class TwoFingerGestureDetector extends BaseGestureDetector {

    /**
     * Each pair holds the vector from pointer index 0 to pointer index 1, in the previous and the
     * current event.
     */
    protected float mPrevFingerDiffX;
    protected float mPrevFingerDiffY;
    protected float mCurrFingerDiffX;
    protected float mCurrFingerDiffY;
    /**
     * Distance from the screen edge within which a pointer counts as out of bounds.
     */
    private final float mEdgeSlop;
    private float mRightBound;
    private float mBottomBound;
    private float mLastX;
    private float mLastY;

    public TwoFingerGestureDetector(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        // The slop is a pixel distance already scaled for the display.
        mEdgeSlop = config.getScaledEdgeSlop();
    }

    @Override
    protected void updateStateByEvent(MotionEvent event) {
        super.updateStateByEvent(event);

        // Both prev and event must contain at least two pointers, because indexes 0 and 1 are read
        // from each.
        final MotionEvent prev = mPrevEvent;

        mLastX = -1;
        mLastY = -1;

        // Previous
        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);
        mPrevFingerDiffX = px1 - px0;
        mPrevFingerDiffY = py1 - py0;

        // Current
        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);
        mCurrFingerDiffX = cx1 - cx0;
        mCurrFingerDiffY = cy1 - cy0;
    }

    /**
     * Returns the raw x coordinate of the given pointer, or 0 if there is no such pointer.
     */
    protected static float getPointerRawX(MotionEvent event, int pointerIndex) {
        float offset = event.getRawX() - event.getX();
        if (pointerIndex < event.getPointerCount()) {
            return offset + event.getX(pointerIndex);
        }
        return 0;
    }

    /**
     * Returns the raw y coordinate of the given pointer, or 0 if there is no such pointer.
     */
    protected static float getPointerRawY(MotionEvent event, int pointerIndex) {
        float offset = event.getRawY() - event.getY();
        if (pointerIndex < event.getPointerCount()) {
            return offset + event.getY(pointerIndex);
        }
        return 0;
    }

    /**
     * Return whether the first or the second pointer lies within the edge slop
     * of the screen (a missing second pointer counts as out of bounds).
     *
     * @param currEvent current motion event
     * @return {@code true} if any pointer is considered as out of bounds.
     * {@code false} if both pointers are considered valid.
     */
    protected boolean isAnyPointerOutOfBounds(MotionEvent currEvent) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The bounds are recomputed on every call from the current display metrics. For example, a
        // width of 1080 with a slop of 24 gives a right bound of 1056, so x=1060 is out.
        mRightBound = metrics.widthPixels - mEdgeSlop;
        mBottomBound = metrics.heightPixels - mEdgeSlop;

        final float edgeSlop = mEdgeSlop;
        final float rightSlop = mRightBound;
        final float bottomSlop = mBottomBound;
        final boolean rawOutOfBounds0;
        final boolean rawOutOfBounds1;
        final float rawX0;
        final float rawY0;
        final float rawX1;
        final float rawY1;
        // The raw coordinates of pointer index 0.
        rawX0 = currEvent.getRawX();
        rawY0 = currEvent.getRawY();
        rawX1 = getPointerRawX(currEvent, 1);
        rawY1 = getPointerRawY(currEvent, 1);
        // The comparisons are strict, so a pointer exactly on a bound still counts as inside.
        rawOutOfBounds0 = rawX0 < edgeSlop || rawY0 < edgeSlop || rawX0 > rightSlop || rawY0 > bottomSlop;
        rawOutOfBounds1 = rawX1 < edgeSlop || rawY1 < edgeSlop || rawX1 > rightSlop || rawY1 > bottomSlop;
        return rawOutOfBounds0 || rawOutOfBounds1;
    }

    @Override
    protected abstract void handleInProgressEvent(int actionCode, MotionEvent event);

    @Override
    protected abstract void handleStartEvent(int actionCode, MotionEvent event);
}
