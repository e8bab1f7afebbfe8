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
     * @param downTime Down time of the gesture.
     * @param action Action code to set on the event.
     * @param x0 X-coordinate of pointer 0.
     * @param y0 Y-coordinate of pointer 0.
     * @param x1 X-coordinate of pointer 1.
     * @param y1 Y-coordinate of pointer 1.
     */
    public static MotionEvent createTwoPointerEvent(long downTime, int action,
                                                    float x0, float y0, float x1, float y1) {
        // The current uptime becomes the event time.
        final long now = SystemClock.uptimeMillis();
        MotionEvent.PointerCoords[] pointerCoords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        pointerCoords[0].x = x0;
        pointerCoords[0].y = y0;
        pointerCoords[0].pressure = 1;
        pointerCoords[0].size = 1;
        pointerCoords[1].x = x1;
        pointerCoords[1].y = y1;
        pointerCoords[1].pressure = 1;
        pointerCoords[1].size = 1;
        int[] pointerIds = new int[] { 0, 1 };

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
        return MotionEvent.obtain(downTime, now, action,
                /* pointerCount */ 2, pointerIds, pointerCoords,
                /* metaState */ 0, /* xPrecision */1f, /* yPrecision */1f, /* deviceId */0,
                /* edgeFlags */0, InputDevice.SOURCE_TOUCHSCREEN, /* flags */0);
    }
}
