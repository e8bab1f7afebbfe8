package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: splash, the intro pages on the first run, then the pre-login feed when signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerCase {

    /**
     * First run: the intro pages, turned by swipes, finish on the last page's picture; a second
     * start skips them.
     */
    @Test
    public void firstRunShowsIntroThenPreLoginFeed() throws Exception {
        driver.start("SplashActivity");
        assertTrue(driver.top() instanceof IntroActivity);
        assertTrue(driver.shows("Share medical pictures with other doctors"));

        driver.steps("swipe:#viewpager", "swipe:#viewpager");
        assertTrue(driver.shows("Comment, like and keep the pictures you need"));
        assertFalse(driver.shows("Share medical pictures with other doctors"));

        driver.steps("click:#imageView");
        assertTrue(driver.top() instanceof PreLoginActivity);
        assertTrue(driver.shows("Dr. Li"));

        assertTrue(new AppDriver().start("SplashActivity") instanceof PreLoginActivity);
    }

    /** A swipe onward from the last page finishes the intro; the swipe that reaches it does not. */
    @Test
    public void swipePastLastIntroPageFinishes() throws Exception {
        driver.start("IntroActivity");
        driver.steps("swipe:#viewpager", "swipe:#viewpager");
        assertTrue(driver.top() instanceof IntroActivity);

        driver.steps("swipe:#viewpager");
        assertTrue(driver.top() instanceof PreLoginActivity);
    }
}
