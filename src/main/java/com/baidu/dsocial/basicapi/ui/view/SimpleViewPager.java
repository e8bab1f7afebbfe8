/*
 * A ViewPager whose paging can be switched off, and which claims a drag as soon as it is mostly
 * horizontal past the touch slop. The down point is stored on ACTION_DOWN and compared on each
 * move.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SimpleViewPager extends ViewPager {
	
	private boolean isPagingEnabled = true;

	private float mCurX;
	private float mCurY;
	private float mDownX;
	private float mDownY;
	private int mTouchSlop;

    public SimpleViewPager(Context context) {
        super(context);
        // The touch slop is scaled for the display density and is the minimum travel before a move
        // counts as a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        mCurX = event.getX();
        mCurY = event.getY();

        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = mCurX;
            mDownY = mCurY;
            break;

        case MotionEvent.ACTION_MOVE:
            float dx = mCurX - mDownX;
            float dy = mCurY - mDownY;
            // Example: slop 16, dx 20, dy 10 means the gesture is intercepted while paging is
            // enabled; when disabled, false lets the children keep the events.
            if( Math.abs(dx) > mTouchSlop && Math.abs(dy) <= Math.abs(dx)) {
                return isPagingEnabled;
            }
            break;
        }

        // Other actions defer to ViewPager only while paging is enabled.
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled, the event is reported as unhandled, so the pager never scrolls.
        return this.isPagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enable) {
        this.isPagingEnabled = enable;
    }
}
