/*
 * Snaps the wheel forward to the next item boundary and selects the item after index, shifted by
 * the wheel's offset.
 */
package com.baidu.dsocial.ui.view;

class WheelSnapNextRunnable implements Runnable {

    final WheelScrollRunnable scrollRunnable;
    final int offset;
    final int index;

    WheelSnapNextRunnable(WheelScrollRunnable scrollRunnable, int offset, int index) {
        this.scrollRunnable = scrollRunnable;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Removing the remainder held in offset lands on the boundary below, and adding itemHeight
        // moves to the next one: 260 - 60 + 100 = 300.
        scrollRunnable.wheelView.smoothScrollTo(0, scrollRunnable.wheelView.lastScrollY - offset + scrollRunnable.wheelView.itemHeight);
        scrollRunnable.wheelView.selectedIndex = index + scrollRunnable.wheelView.offset + 1;
        scrollRunnable.wheelView.notifyListener();
    }
}
