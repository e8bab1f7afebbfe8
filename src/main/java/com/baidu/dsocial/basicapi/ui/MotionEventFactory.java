package com.baidu.dsocial.basicapi.ui;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * Builds synthetic two-pointer {@link MotionEvent MotionEvents}.
 */
public class MotionEventFactory {

    /**
     * Generates a {@link MotionEvent} based on the given coordinates.
     *
     * @param eventTime Down time of the gesture.
     * @param action Action code to set on the event.
     * @param x0 X-coordinate of pointer 0.
     * @param y0 Y-coordinate of pointer 0.
     * @param x1 X-coordinate of pointer 1.
     * @param y1 Y-coordinate of pointer 1.
     */
    public static MotionEvent createTwoPointerEvent(long eventTime, int action,
                                                    float x0, float y0, float x1, float y1) {
        // EventTime becomes the down time, and the current uptime becomes the event time.
        final long now = SystemClock.uptimeMillis();
        MotionEvent.PointerCoords[] pp = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        pp[0].x = x0;
        pp[0].y = y0;
        pp[0].pressure = 1;
        pp[0].size = 1;
        pp[1].x = x1;
        pp[1].y = y1;
        pp[1].pressure = 1;
        pp[1].size = 1;
        int[] pi = new int[] { 0, 1 };

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointer index 1 goes into the action's index bits, so the second pointer is the
                // one going down: 5 + 0x100 = 0x105.
                action += 1 << MotionEvent.ACTION_POINTER_ID_SHIFT;
                break;
            default:
                break;
        }

        // Obtained events come from a pool; callers recycle them once they are no longer used.
        return MotionEvent.obtain(eventTime, now, action,
                /* pointerCount */ 2, pi, pp,
                /* metaState */ 0, /* xPrecision */1f, /* yPrecision */1f, /* deviceId */0,
                /* edgeFlags */0, InputDevice.SOURCE_TOUCHSCREEN, /* flags */0);
    }
}
