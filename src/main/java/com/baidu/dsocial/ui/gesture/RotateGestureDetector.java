package com.baidu.dsocial.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The rotation gesture detector
 */
public class RotateGestureDetector extends TwoFingerGestureDetector {

    private final OnRotateGestureListener mListener;

    /**
     * Indicates that the event is not handled yet only because the pointers are out of bounds.
     * This will ignore the event and make it valid as soon as the pointers are in bounds again.
     */
    private boolean mWaitingForValidPointers;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Returns the rotation degrees from the previous to the current event.
     *
     * @return Rotation degrees from the previous to the current event.
     */
    public float getRotation() {
        // The result is in degrees, previous angle minus current, and is not wrapped. For example,
        // a previous vector (1,0) and a current vector (0,1) give -90. Angles of 170° then -170°
        // give 340 rather than -20.
        return (float) (180 * (Math.atan2(mPrevFingerDiffY, mPrevFingerDiffX) -
                Math.atan2(mCurrFingerDiffY, mCurrFingerDiffX)) / Math.PI);
    }

    @Override
    protected void handleStartEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                // Bounds are re-checked only while waiting. The first move with both pointers
                // inside the edges starts the gesture.
                if (mWaitingForValidPointers) {
                    mWaitingForValidPointers = isAnyPointerOutOfBounds(event);
                    if (!mWaitingForValidPointers) {
                        isInProgress = mListener.onRotateStart(this);
                    }
                }
                break;

            // Old copies are recycled first. After that, prev and curr come from the same event,
            // so getRotation is 0 at onRotateStart.
            case MotionEvent.ACTION_POINTER_DOWN:
                // At least the second finger is on screen now
                resetTouchState();

                // Store event and reset all states
                mPrevEvent = MotionEvent.obtain(event);
                mTimeDelta = 0;

                updateStateByEvent(event);

                // See if we have to check if the pointers are within bounds or not
                mWaitingForValidPointers = isAnyPointerOutOfBounds(event);
                if (!mWaitingForValidPointers) {
                    // The listener's answer decides whether tracking begins. False leaves the
                    // detector in the start state.
                    isInProgress = mListener.onRotateStart(this);
                }
                break;
        }
    }

    @Override
    protected void handleInProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {

            case MotionEvent.ACTION_CANCEL:
                // End is reported only when a start was reported.
                if (!mWaitingForValidPointers) {
                    mListener.onRotateEnd(this);
                }
                resetTouchState();
                break;

            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);

                // Only accept the event if our relative pressure is within
                // a certain limit. This can help filter shaky data as a
                // finger is lifted.
                if (mCurrPressure / mPrevPressure > 0.67f) {
                    boolean updatePrevious = mListener.onRotate(this);

                    if (updatePrevious) {
                        mPrevEvent.recycle();
                        mPrevEvent = MotionEvent.obtain(event);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The deltas are updated first so onRotateEnd sees the final finger positions.
                updateStateByEvent(event);

                if (!mWaitingForValidPointers) {
                    mListener.onRotateEnd(this);
                }
                resetTouchState();
                break;
        }
    }

    @Override
    protected void resetTouchState() {
        super.resetTouchState();
        // A reset also stops any wait for valid pointers.
        mWaitingForValidPointers = false;
    }
}
