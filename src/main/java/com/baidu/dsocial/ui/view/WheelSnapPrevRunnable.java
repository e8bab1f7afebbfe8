/*
 * Snaps the wheel back to the item boundary at or above it and selects item index, shifted by the
 * wheel's offset.
 */
package com.baidu.dsocial.ui.view;

class WheelSnapPrevRunnable implements Runnable {

    final WheelScrollRunnable scrollRunnable;
    final int offset;
    final int index;

    WheelSnapPrevRunnable(WheelScrollRunnable scrollRunnable, int offset, int index) {
        this.scrollRunnable = scrollRunnable;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Subtracting the remainder held in offset lands on the boundary: 250 - 50 = 200.
        scrollRunnable.wheelView.smoothScrollTo(0, scrollRunnable.wheelView.lastScrollY - offset);
        scrollRunnable.wheelView.selectedIndex = index + scrollRunnable.wheelView.offset;
        scrollRunnable.wheelView.notifyListener();
    }
}
