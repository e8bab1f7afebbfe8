package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.R;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed of MainActivity's first tab: like and favourite from a row, pull to refresh, load
 * more at the footer, and the empty and error views.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerCase {

    @Test
    public void likeFavouriteRefreshAndLoadMore() throws Exception {
        signIn("doctor_li");
        driver.steps("click:#goodLayout", "click:#favorLayout");
        assertEquals("1", text(R.id.goodCnt));
        assertEquals("2", text(R.id.favorCnt));
        JsonObject liked = Requests.get("/medpic/pictures/get", "picture_sign", "p3");
        assertEquals(1, liked.getAsJsonObject("count_info").get("like_num").getAsInt());
        assertTrue(liked.getAsJsonObject("relation_status").get("is_fav").getAsBoolean());

        // The feed comes 30 pictures to a page; 31 more of his own make a second page.
        Requests.postPictures(31, 21);
        driver.steps("pull:#smoothlayout");
        assertTrue(driver.shows("Case 31"));
        assertEquals(30, rows());
        driver.steps("bottom:#listview");
        assertEquals(33, rows());
        driver.steps("bottom:#listview");
        assertEquals(33, rows());
        assertTrue(driver.shows("No more pictures"));
    }

    @Test
    public void emptyFeedThenServerUnreachable() throws Exception {
        signIn("dsocial");
        // Following a tag no picture has leaves the team's feed (it posted none) empty.
        Requests.post("/medpic/users/follow/tags/add", "tag_id", "13");
        driver.steps("pull:#smoothlayout");
        assertTrue(driver.shows("Your feed is empty. Follow some tags to fill it."));

        server.stop();
        driver.steps("pull:#smoothlayout");
        assertTrue(driver.shows("Could not load the data"));
        assertFalse(driver.shows("Your feed is empty. Follow some tags to fill it."));
    }
}
