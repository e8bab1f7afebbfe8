/*
 * Pages through images with an ImageScannerPagerAdapter built with this activity at field
 * initialisation; page changes go to ImageScannerPageListener.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ui.view.GalleryViewPager;

public class ImageScannerActivity extends SimpleActivity {
    
    PagerAdapter adapter = new ImageScannerPagerAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_scanner);
        GalleryViewPager pager = (GalleryViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ImageScannerPageListener(this));
    }
}
