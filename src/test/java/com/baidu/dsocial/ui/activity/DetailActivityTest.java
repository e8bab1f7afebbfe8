package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.R;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture detail opened from a home row: its comments from the server, sending a comment and
 * a reply, the long-press menu, and the comments that load page by page at the footer.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends ServerCase {

    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        openOwnPicture();
        assertTrue(driver.shows("Clear displacement here."));
        driver.steps("click:Send");
        assertEquals("Please write a comment", driver.lastToast());

        driver.steps("type:#input=Nice film", "click:Send", "item:#listview:2");
        assertTrue(driver.shows("[Reply to Dr. Zhang]"));
        driver.steps("type:#input=Thanks", "click:Send");
        assertTrue(driver.shows("Thanks"));
        assertEquals("3", text(R.id.commentCnt));
        driver.steps("longclick:Nice film", "click:Delete", "click:Yes");
        assertFalse(driver.shows("Nice film"));
        assertEquals("2", text(R.id.commentCnt));

        JsonArray comments = Requests.get("/medpic/pictures/get", "picture_sign", "p2").getAsJsonArray("comment_list");
        assertEquals(2, comments.size());
        JsonObject reply = comments.get(1).getAsJsonObject();
        assertEquals("Thanks", reply.get("comment_content").getAsString());
        assertEquals("Dr. Zhang", reply.getAsJsonObject("extend_info").get("reply_user_name").getAsString());
    }

    @Test
    public void commentsLoadPageByPageAtTheFooter() throws Exception {
        signIn("doctor_li");
        for (int i = 1; i <= 24; i++) {
            Requests.post("/medpic/pictures/comments/add", "picture_sign", "p2", "comment_content", "Note " + i);
        }
        driver.steps("bottom:#listview", "click:#image");
        DetailActivity detail = (DetailActivity) driver.top();
        assertEquals(20, detail.mList.size());
        driver.steps("bottom:#listview");
        assertEquals(25, detail.mList.size());
        assertEquals("Note 24", detail.mList.get(24).getComment_content());
        // His own comments are counted over both pages.
        assertEquals(24, detail.mUserCommentCount);
        driver.steps("bottom:#listview");
        assertEquals(25, detail.mList.size());
        assertTrue(driver.shows("No more pictures"));
    }

    /** Signs in as Dr. Li and opens his picture, the second row of his feed. */
    private void openOwnPicture() throws Exception {
        signIn("doctor_li");
        driver.steps("bottom:#listview", "click:#image", "bottom:#listview");
    }
}
