package com.baidu.dsocial.basicapi.simplelistener;

import android.widget.AbsListView;

/**
 * An AbsListView.OnScrollListener that does nothing; subclasses override what they need.
 */
public class OnScrollListenerAdapter implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
