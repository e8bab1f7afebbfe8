/*
 * A LinearLayout that subtracts a set offset from incoming touch coordinates. It drops a whole
 * gesture when its down point, after shifting, lies outside the layout's own rectangle.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.baidu.dsocial.basicapi.ui.ViewBean;

public class TransformFrameLayout extends LinearLayout {

    private float mOffsetX;
    private float mOffsetY;
    private RectF mBounds;
    private boolean mIgnoreTouch;

    public TransformFrameLayout(Context context) {
        super(context);
    }

    public TransformFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean isEventDispatched = false;

        if (mBounds == null) {
            // The rectangle is computed from the first event and then cached, so later moves or
            // resizes are not reflected.
            mBounds = ViewBean.getViewRect(this);
        }

        float ex = ev.getX() - mOffsetX;
        float ey = ev.getY() - mOffsetY;

        // The decision is made only on down and holds for the rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBounds.contains(ex, ey)) {
                mIgnoreTouch = false;
            } else {
                mIgnoreTouch = true;
            }
        }

        if (!mIgnoreTouch) {
            // The shifted location is written into the event itself; for example, offset (0, 50)
            // and a touch at y 120 mean the children see y 70.
            ev.setLocation(ex, ey);
            isEventDispatched = super.dispatchTouchEvent(ev);
        }

        // An ignored gesture returns false, so the parent treats it as unhandled.
        return isEventDispatched;
    }
}
