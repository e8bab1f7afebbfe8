package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scanner pages through its pictures with a swipe (nothing in the app starts it; see the
 * report).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageScannerActivityTest {

    @Test
    public void swipesPageByPage() throws Exception {
        AppDriver driver = new AppDriver();
        driver.start("ImageScannerActivity");
        ViewPager pager = (ViewPager) driver.top().findViewById(R.id.pager);
        driver.steps("swipe:#pager");
        assertEquals(1, pager.getCurrentItem());
        driver.steps("swipe:#pager");
        assertEquals(2, pager.getCurrentItem());
    }
}
