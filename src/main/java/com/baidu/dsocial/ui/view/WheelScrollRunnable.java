/*
 * Checks whether the wheel has stopped scrolling; if it has, snaps it to the nearest item and
 * reports the selection.
 */
package com.baidu.dsocial.ui.view;

class WheelScrollRunnable implements Runnable {

    final WheelView wheelView;

    WheelScrollRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        int scrollY = wheelView.getScrollY();

        // No movement since the last check means scrolling has stopped. With itemHeight 100,
        // lastScrollY 250 gives remainder 50 and divided 2, which is not over half, so the wheel
        // snaps back to 200.
        if (wheelView.lastScrollY - scrollY == 0) {
            int remainder = wheelView.lastScrollY % wheelView.itemHeight;
            int divided = wheelView.lastScrollY / wheelView.itemHeight;
            if (remainder == 0) {
                wheelView.selectedIndex = divided + wheelView.offset;
                wheelView.notifyListener();
            } else if (remainder > wheelView.itemHeight / 2) {
                wheelView.post(new WheelSnapNextRunnable(this, remainder, divided));
            } else {
                wheelView.post(new WheelSnapPrevRunnable(this, remainder, divided));
            }
        } else {
            wheelView.lastScrollY = wheelView.getScrollY();
            // The wheel is still moving, so the new position is recorded and scrollTask is
            // scheduled again after snapDelay.
            wheelView.postDelayed(wheelView.scrollTask, wheelView.snapDelay);
        }
    }
}
