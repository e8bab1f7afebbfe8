package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * FoundActivity for one tag, reached from the discover tab through a group's category panel: the
 * tag's pictures, and following and unfollowing it with the right button.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundActivityTest {

    private StubServer server;
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void oneTagShowsItsPicturesAndFollowsAndUnfollows() throws Exception {
        driver.signIn("doctor_li");
        driver.steps("click:Later", "click:#user_guide_ok", "click:#main_found", "item:#listview:1");
        // The group's page: all its pictures; the title opens its category panel.
        assertEquals("Skin", ((FoundActivity) driver.top()).getTitleView().getText().toString());
        assertTrue(driver.shows("Plaque psoriasis on the elbow."));
        driver.steps("click:#title", "click:Eczema");

        FoundActivity eczema = (FoundActivity) driver.top();
        assertEquals("Eczema", eczema.getTitleView().getText().toString());
        assertTrue(driver.shows("Eczema on the forearm, three weeks after the first visit."));
        assertFalse(driver.shows("Plaque psoriasis on the elbow."));

        driver.steps("click:Follow");
        assertTrue(driver.shows("Unfollow"));
        // The next visit shows the tag followed, as the server keeps it.
        driver.steps("back", "click:#title", "click:Eczema");
        assertTrue(driver.top() != eczema);
        assertTrue(driver.shows("Unfollow"));

        driver.steps("click:Unfollow");
        assertTrue(driver.shows("Follow"));
        driver.steps("back", "click:#title", "click:Eczema");
        assertTrue(driver.shows("Follow"));
    }
}
