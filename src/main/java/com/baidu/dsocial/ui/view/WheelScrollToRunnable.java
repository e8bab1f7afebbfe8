/*
 * Smooth-scrolls the wheel so that item index sits at the top, for example index 3 with itemHeight
 * 40 scrolls to 120.
 */
package com.baidu.dsocial.ui.view;

class WheelScrollToRunnable implements Runnable {

    final WheelView wheelView;
    final int index;

    WheelScrollToRunnable(WheelView wheelView, int index) {
        this.wheelView = wheelView;
        this.index = index;
    }

    @Override
    public void run() {
        wheelView.smoothScrollTo(0, index * wheelView.itemHeight);
    }
}
