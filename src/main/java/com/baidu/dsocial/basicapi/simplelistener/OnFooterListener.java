package com.baidu.dsocial.basicapi.simplelistener;

import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Bottom scroll listener that only triggers when the list's footer (kept in the list's tag) has children.
 */
public class OnFooterListener extends OnScrollBottomListener {
    public OnFooterListener() {
        super();
    }

    public OnFooterListener(AbsListView.OnScrollListener scrollListener) {
        super(scrollListener);
    }

    /**
     * 只有listFooter存在并且有子view的时候才触发自动加载事件
     */
    @Override
    boolean canTrigger() {
        boolean canTrigger = false;
        if (listView != null) {
            // The list's tag must be the footer ViewGroup. Any other non-null tag type throws
            // ClassCastException here.
            ViewGroup listFooter = (ViewGroup) listView.getTag();
            if (listFooter != null && listFooter.getChildCount() > 0) {
                canTrigger = true;
            }
        }
        return canTrigger;
    }
}
