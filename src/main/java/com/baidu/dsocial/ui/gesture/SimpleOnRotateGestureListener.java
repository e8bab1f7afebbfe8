package com.baidu.dsocial.ui.gesture;

/**
 * A convenience class to extend when you only want to listen for a subset
 * of all the gestures. This implements all methods in the
 * {@link OnRotateGestureListener} but does nothing.
 * {@link OnRotateGestureListener#onRotateStart(RotateGestureDetector)} returns
 * true by default to ensure that we will get all the following events.
 */
public class SimpleOnRotateGestureListener implements OnRotateGestureListener {

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        // Returning false keeps the older previous event, so rotation keeps adding up from it.
        return false;
    }

    @Override
    public boolean onRotateStart(RotateGestureDetector detector) {
        // Returning true so tracking starts and every later event is received.
        return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
        // Do nothing, overridden implementation may be used
    }
}
