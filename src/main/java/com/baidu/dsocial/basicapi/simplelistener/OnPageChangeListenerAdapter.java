/*
 * A ViewPager.OnPageChangeListener whose three callbacks do nothing, so a subclass overrides only
 * the page events it needs.
 */
package com.baidu.dsocial.basicapi.simplelistener;

import android.support.v4.view.ViewPager;

/*
 * OnPageChangeListenerAdapter.java
 * Classes:     OnPageChangeListenerAdapter
 */

/**
 * 默认适配器
 */
public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    public OnPageChangeListenerAdapter() {
        super();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * state is one of ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or
     * SCROLL_STATE_SETTLING constants.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
