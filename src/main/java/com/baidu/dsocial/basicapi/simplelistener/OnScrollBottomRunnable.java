/*
 * Runs a delayed bottom load through the listener's goLoad, so canTrigger still applies.
 */
package com.baidu.dsocial.basicapi.simplelistener;

class OnScrollBottomRunnable implements Runnable {
    final OnScrollBottomListener listener;

    OnScrollBottomRunnable(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.goLoad();
    }

}
