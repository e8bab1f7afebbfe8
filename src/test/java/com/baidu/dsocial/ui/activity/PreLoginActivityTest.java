package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.UrlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

import server.StubServer;

/**
 * The pre-login feed: the server's pictures in the staggered grid, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PreLoginActivityTest {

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

    /**
     * With 24 pictures the grid shows the newest 20, a cell with its publisher each; a pull starts
     * again from the newest, the bottom loads the rest, then says there are no more.
     */
    @Test
    public void gridRefreshesAndLoadsMore() throws Exception {
        driver.signIn("doctor_zhang");
        for (int i = 1; i <= 20; i++) {
            publish("Case " + i);
        }
        PreLoginActivity feed = (PreLoginActivity) driver.start("PreLoginActivity");
        assertEquals(20, feed.mList.size());
        assertEquals(20, Collections.frequency(driver.texts(), "Dr. Zhang"));

        publish("Case 21");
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

    /** Publishes a picture as the signed-in doctor, through the app's own client. */
    private void publish(String desc) throws Exception {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("picture_desc", desc);
        String reply = AppDriver.call(HttpClient.upload(RuntimeEnvironment.getApplication(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/add"), fields, "picture_file",
                "stubs/server/images/red.png", null));
        assertTrue(reply, reply.contains(desc));
    }
}
