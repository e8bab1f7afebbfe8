/*
 * Watches list scrolling and calls onLoadMore when the last item's bottom meets the list's bottom
 * edge, at most once per arrival there. A load falling inside the IntervalTimer's interval is
 * posted to the handler with the remaining delay and run by OnScrollBottomRunnable. Either path
 * goes through goLoad, which asks canTrigger first.
 */
package com.baidu.dsocial.basicapi.simplelistener;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.baidu.dsocial.basicapi.collection.IntervalTimer;

/*
 * OnScrollBottomListener.java
 */
/**
 * listView 底部加载监听器
 */
public class OnScrollBottomListener extends OnScrollListenerAdapter {
    private IntervalTimer throttle = new IntervalTimer(2000L);
    /**
     * Set in onScroll so canTrigger overrides can inspect the list; null until a scroll with an
     * adapter and visible items.
     */
    public AbsListView listView;
    private boolean loadPending;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Bound to the looper of the constructing thread, where delayed loads then run.
     */
    private Handler handler = new Handler();
    private Runnable bottomTask = new OnScrollBottomRunnable(this);

    public OnScrollBottomListener() {
    }
    /**
     * @param scrollListener
     *            Listener that also receives the scroll events.
     */
    public OnScrollBottomListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The wrapped listener gets every event, even those ignored below.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            return;
        }
        listView = view;
        // Index of the last visible item: first 10 with 5 visible and total 15 gives 14, equal to
        // total - 1, so the list is at its end.
        int itemPosition = firstVisibleItem + visibleItemCount - 1;
        if (itemPosition == totalItemCount - 1) {
            final View lastChild = view.getChildAt(visibleItemCount - 1);
            if (lastChild.getBottom() == view.getHeight() && !loadPending) {
                loadPending = true;
                // load now if the interval has passed, otherwise once it has
                if (throttle.tick()) {
                    goLoad();
                } else if (!handler.hasMessages(0)) {
                    handler.obtainMessage(0);
                    Message msg = Message.obtain(handler, bottomTask);
                    long delay = throttle.remainingMillis();
                    handler.sendMessageDelayed(msg, delay);
                }
            }
        } else {
            // Leaving the end re-arms the trigger for the next arrival.
            loadPending = false;
        }
    }
    void goLoad() {
        if (canTrigger()) {
            onLoadMore();
        }
    }
    /**
     * you can override this to limit event trigger
     */
    boolean canTrigger() {
        return true;
    }
    /**
     * override this to implements load more
     */
    public void onLoadMore() {
    }
}
