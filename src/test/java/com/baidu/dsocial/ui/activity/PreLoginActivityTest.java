package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The pre-login feed: the server's pictures in the staggered grid, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PreLoginActivityTest extends ServerCase {

    /**
     * With 24 pictures the grid shows the newest 20, a cell with its publisher each; a pull starts
     * again from the newest, the bottom loads the rest, then says there are no more.
     */
    @Test
    public void gridRefreshesAndLoadsMore() throws Exception {
        driver.signIn("doctor_zhang");
        Requests.postPictures(20, 21);
        PreLoginActivity feed = (PreLoginActivity) driver.start("PreLoginActivity");
        assertEquals(20, feed.mList.size());
        assertEquals(20, Collections.frequency(driver.texts(), "Dr. Zhang"));

        Requests.postPicture("Case 21", 21);
        driver.steps("pull:#smoothlayout");
        assertEquals(20, feed.mList.size());
        assertEquals("Case 21", feed.mList.get(0).getPicture_desc());

        driver.steps("bottom:#staggergridview");
        assertEquals(25, feed.mList.size());
        assertEquals("Eczema on the forearm, three weeks after the first visit.",
                feed.mList.get(24).getPicture_desc());
        assertTrue(driver.shows("Dr. Li"));

        driver.steps("bottom:#staggergridview");
        assertEquals(25, feed.mList.size());
        assertTrue(driver.shows("No more pictures"));
    }
}
