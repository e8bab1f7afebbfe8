/*
 * Makes the image scanner pager rebuild its pages on every page selection, by calling
 * notifyDataSetChanged on the activity's adapter.
 */
package com.baidu.dsocial.ui.activity;

import android.support.v4.view.ViewPager;

class ImageScannerPageListener implements ViewPager.OnPageChangeListener {

    final ImageScannerActivity activity;

    ImageScannerPageListener(ImageScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Because the adapter returns POSITION_NONE for every item, this destroys and
        // re-instantiates each live page, reloading its image.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
