package com.baidu.dsocial.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base class for custom gesture detectors such as {@link RotateGestureDetector}.
 */
public abstract class BaseGestureDetector {

    /**
     * True from an accepted start until resetTouchState runs. It decides which handler receives
     * each event.
     */
    protected boolean isInProgress;

    protected final Context context;
    /**
     * Both events are copies made with MotionEvent.obtain and belong to this detector. Recycle
     * them whenever they are replaced or reset.
     */
    protected MotionEvent mPrevEvent;
    protected MotionEvent mCurrEvent;

    protected float mCurrPressure;
    protected float mPrevPressure;
    protected long mTimeDelta;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    /**
     * All gesture detectors need to be called through this method to be able to detect gestures.
     * This method delegates work to handler methods
     * ({@link #handleStartEvent(int, MotionEvent) handleStartEvent} and
     * {@link #handleInProgressEvent(int, MotionEvent) handleInProgressEvent}).
     *
     * @param event The current motion event.
     * @return Always true.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        final int actionCode = action & MotionEvent.ACTION_MASK;
        if (!isInProgress) {
            handleStartEvent(actionCode, event);
        } else {
            handleInProgressEvent(actionCode, event);
        }
        return true;
    }

    /**
     * Called when the current event occurred when NOT tracking any motion gesture.
     *
     * @param actionCode Action code of the current event.
     * @param event      Current event.
     */
    protected abstract void handleStartEvent(int actionCode, MotionEvent event);

    /**
     * Called when the current event occurred when tracking a motion gesture.
     *
     * @param actionCode Action code of the event.
     * @param event      Current event.
     */
    protected abstract void handleInProgressEvent(int actionCode, MotionEvent event);

    /**
     * Updates the current gesture state, based upon an event.
     *
     * @param event Current event.
     */
    protected void updateStateByEvent(MotionEvent event) {
        // mPrevEvent must already be set before this runs; subclasses assign it before the first
        // call.
        final MotionEvent prev = mPrevEvent;

        // Reset mCurrEvent
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        // The event is copied because the caller's event is not ours to keep after dispatch.
        mCurrEvent = MotionEvent.obtain(event);

        // Delta time
        mTimeDelta = event.getEventTime() - prev.getEventTime();

        // Pressure
        mCurrPressure = event.getPressure(event.getActionIndex());
        mPrevPressure = prev.getPressure(prev.getActionIndex());
    }

    /**
     * Resets the gesture detectors state.
     */
    protected void resetTouchState() {
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        isInProgress = false;
    }
}
