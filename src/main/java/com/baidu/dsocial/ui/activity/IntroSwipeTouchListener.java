/*
 * Turns a left swipe on the last intro page into finishing the intro. Touch events are examined
 * only while mLastPage is set and no swipe has fired yet. A move more than a sixth of the screen
 * width left of the start point calls the activity's finish-event handler, at most once per
 * listener.
 */
package com.baidu.dsocial.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.event.IntroFinishEvent;

class IntroSwipeTouchListener implements View.OnTouchListener {

    final IntroActivity activity;

    // 滑动进入首页触发条件：左滑距离 > 屏幕宽度 / 6
    private final float swipeThreshold;

    // 滑动进入首页只触发一次的标记
    private boolean swipeTriggered;

    // 当前滑动位置
    private float currentX;

    // 按下去的位置
    private float downX;

    IntroSwipeTouchListener(IntroActivity activity) {
        this.activity = activity;
        // Example: on a 1080 px wide screen the threshold is 180 px.
        swipeThreshold = DimenBean.getScreenWidth(this.activity.getApplicationContext()) / 6;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.mLastPage && !swipeTriggered) {
            currentX = event.getX();
            // Zero doubles as "no start recorded", so the first event seen on the last page
            // supplies the start even when it is a move rather than a down.
            if (downX == 0)
                downX = currentX;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentX - downX < -swipeThreshold) {
                        swipeTriggered = true;
                        // swipeTriggered, set just above, is never cleared, so later moves cannot
                        // fire this again.
                        activity.onEventMainThread(new IntroFinishEvent());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Clears the start so the next gesture records a fresh one.
                    downX = 0;
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // paging, still runs.
        return false;
    }
}
