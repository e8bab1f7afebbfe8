package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * MainActivity's discover tab: the tags from the server under the hot entry, a closed tag, and the
 * hot pictures with refresh and load more.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest extends ServerCase {

    @Test
    public void discoverTabListsTagsAndHotPicturesRefreshAndLoadMore() throws Exception {
        signIn("doctor_li");
        driver.steps("click:#user_guide_ok", "click:#main_found");
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.indexOf("HOT") >= 0 && texts.indexOf("HOT") < texts.indexOf("DERMATOLOGY")
                && texts.indexOf("DERMATOLOGY") < texts.indexOf("RADIOLOGY") && texts.contains("OPHTHALMOLOGY"));

        // Eyes is a closed tag: it says so and opens nothing.
        driver.steps("item:#listview:3");
        assertEquals("This category is not open yet", driver.lastToast());
        assertTrue(driver.top() instanceof MainActivity);

        // The hot entry: the seeded pictures, most liked, favoured and commented first.
        driver.steps("item:#listview:0");
        assertTrue(driver.top() instanceof FoundActivity);
        assertTrue(driver.shows("Hot"));
        assertTrue(driver.shows("Eczema on the forearm, three weeks after the first visit."));
        assertEquals(4, rows());

        // 31 new pictures come in after a pull, a page of 30; the end of the list loads the rest.
        Requests.postPictures(31, 21);
        driver.steps("pull:#smoothlayout");
        assertEquals(30, rows());
        driver.steps("bottom:#listview");
        assertEquals(35, rows());
    }
}
