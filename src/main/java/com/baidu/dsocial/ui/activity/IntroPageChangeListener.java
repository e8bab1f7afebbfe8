/*
 * Tracks whether the intro pager is on its final page, storing the result in
 * IntroActivity.mLastPage, which the swipe touch listener reads.
 */
package com.baidu.dsocial.ui.activity;

import android.support.v4.view.ViewPager;

import com.baidu.dsocial.basicapi.simplelistener.OnPageChangeListenerAdapter;

class IntroPageChangeListener extends OnPageChangeListenerAdapter {

    final IntroActivity activity;

    final ViewPager pager;

    IntroPageChangeListener(IntroActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // With 4 pages only position 3 sets true; selecting any earlier page resets it to false.
        activity.mLastPage = position == pager.getAdapter().getCount() - 1;
    }
}
