package com.baidu.dsocial.basicapi.simplelistener;

import android.support.v4.view.ViewPager;

/*
 * OnPageChangeListenerAdatper.java
 * Classes:     OnPageChangeListenerAdatper
 */

/**
 * 默认适配器
 */
public class OnPageChangeListenerAdatper implements ViewPager.OnPageChangeListener {

    public OnPageChangeListenerAdatper() {
        super();
    }
    /**
     * Empty callbacks, so subclasses override only those they need.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
