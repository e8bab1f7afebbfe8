package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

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

    /** A splash the system recreates before its time is up goes on once. */
    @Test
    public void recreatedSplashGoesOnOnce() {
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(IntroActivity.class.getName(), device.getNextStartedActivity().getComponent().getClassName());
        assertNull(device.getNextStartedActivity());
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
