/*
 * Moves the shared header of the personal center along with whichever list is scrolled. It does so
 * only when that list sits on the pager page now shown, so scrolling in a hidden list can't shift
 * the header.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Build;
import android.widget.AbsListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.simplelistener.OnScrollListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class PersonalCenterScrollListener extends OnScrollListenerAdapter {
	final PersonalCenterFragment centerFragment;
	PersonalCenterScrollListener(PersonalCenterFragment personalCenterFragment){
		centerFragment = personalCenterFragment;
	}
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // pager page that holds the scrolled list
        int page = 0;
        if (view.getId() == R.id.photo_listview)
            page = 0;
        // For OTHER users the pager has photos at 0 and attention at 1. For other user types it
        // has photos at 0, collections at 1 and attention at 2, which is set just below. Any other
        // list id counts as page 0.
        page = centerFragment.userType == PersonalCenterFragment.UserType.OTHER ? (view.getId() == R.id.attention_listview ? 1 : 0) : (view.getId() == R.id.collection_listview ? 1 : 0);

        if (centerFragment.userType != PersonalCenterFragment.UserType.OTHER && view.getId() == R.id.attention_listview)
            page = 2;

        if (centerFragment.mViewPager.getCurrentItem() == page) {
            float transY = centerFragment.calHeaderTransY(view);
            // Before Honeycomb, the header's offset is also set directly, in addition to the
            // ViewHelper translation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                centerFragment.mHeader.setOffset(0.0F, transY);
            }
            ViewHelper.setTranslationY(centerFragment.mHeader, transY);
        }
    }
}
