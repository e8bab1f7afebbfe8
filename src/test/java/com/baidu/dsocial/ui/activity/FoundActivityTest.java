package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FoundActivity, reached from the discover tab: one tag's pictures, following and unfollowing it
 * with the right button, following the tags checked in a group's category panel, and TagsActivity,
 * the publish screen's tag choice, showing the followed tags marked.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundActivityTest extends ServerCase {

    @Test
    public void oneTagShowsItsPicturesAndFollowsAndUnfollows() throws Exception {
        openSkin();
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

    @Test
    public void checkedTagsAreFollowedAndShowMarkedInTheTagChoice() throws Exception {
        openSkin();
        // Follow opens the group's panel with every tag checked; one is unchecked before OK.
        driver.steps("click:Follow", "click:Psoriasis", "click:OK");
        assertEquals("Followed 2 tags", driver.lastToast());
        assertTrue(driver.shows("Follow"));

        // The publish screen's tag choice opens TagsActivity: the open groups, the followed tags marked.
        EventBus.getDefault().postSticky(new IntentEvent().putString(0,
                new File("stubs/server/images/red.png").getAbsolutePath()));
        driver.start("PublishActivity");
        driver.steps("click:#publish_tag");
        assertTrue(driver.top() instanceof TagsActivity);
        assertTrue(driver.shows("Imaging"));
        assertFalse(driver.shows("Eyes"));
        List<String> marked = new ArrayList<String>();
        markedTags(driver.top().findViewById(R.id.listview), marked);
        assertEquals("[Eczema, Melanoma]", marked.toString());

        // A tag chosen there goes back to the publish screen.
        driver.steps("click:Psoriasis");
        assertTrue(driver.top() instanceof PublishActivity);
        assertEquals("Skin", text(R.id.publish_tag));
        assertEquals("Psoriasis", text(R.id.publish_tag_sub));
    }

    /** The names of the tag rows whose red point shows. */
    private static void markedTags(View view, List<String> marked) {
        View point = view.findViewById(R.id.redpoint);
        if (point != null && point.getParent() == view) {
            if (point.getVisibility() == View.VISIBLE) {
                marked.add(((TextView) view.findViewById(R.id.textview)).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                markedTags(((ViewGroup) view).getChildAt(i), marked);
            }
        }
    }

    /** Signs in and opens the Skin group's page from the discover tab. */
    private void openSkin() throws Exception {
        signIn("doctor_li");
        driver.steps("click:#user_guide_ok", "click:#main_found", "item:#listview:1");
    }
}
