/*
 * Counts clicks that IntervalTimer's tick() does not pass, firing onMultiClick when the count
 * reaches requiredClicks - 1.
 */
package com.baidu.dsocial.basicapi.simplelistener;

import android.view.View;

import com.baidu.dsocial.basicapi.collection.IntervalTimer;

/*
 * OnMultiClickListener.java
 * Classes:     OnMultiClickListener
 */

/**
 * 连续点击监听器
 */
public class OnMultiClickListener implements View.OnClickListener {

    private IntervalTimer throttle;

    private int requiredClicks;
    private int clickCount;

    private OnMultiClickListener() {
    }

    public OnMultiClickListener(int requiredClicks) {
        throttle = new IntervalTimer(600L);
        this.requiredClicks = requiredClicks;
    }

    @Override
    public void onClick(View view) {
        if (throttle.tick()) {
            clickCount = 0;
        } else {
            clickCount++;
            // With requiredClicks 3, a ticking click resets to 0, two later non-ticking clicks
            // reach 2 and fire; a fourth makes 3 and does not fire again.
            if (clickCount == requiredClicks - 1) {
                onMultiClick(view);
            }
        }
    }

    public void onMultiClick(View view) {
    }
}
