package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.R;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.helper.PageRouter;
import com.baidu.dsocial.ui.activity.DetailActivity;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.activity.MainActivity;
import com.baidu.dsocial.ui.activity.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message tab against the stub server: messages page by page, notices kept in the app's
 * database with the unread badge on their tab, and each row opening its picture, tag or user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends ServerCase {

    @Test
    public void messagesPageRefreshAndOpenTheirPicture() throws Exception {
        // With the seed's three, Dr. Li has 24 messages: a page of 20 and one of 4.
        AppDriver.signInAs("doctor_zhang");
        for (int i = 1; i <= 21; i++) {
            Requests.post("/medpic/pictures/comments/add", "picture_sign", "p2", "comment_content", "Note " + i);
        }
        SocialAccountManager.getInstance().logout();
        signIn("doctor_li");
        driver.steps("click:#main_message");
        MessageSubFragment messages = page(MessageSubFragment.class);
        assertEquals(20, messages.mList.size());
        assertEquals("Note 21", messages.mList.get(0).getMessage_content());

        driver.steps("bottom:#listview");
        assertEquals(24, messages.mList.size());
        driver.steps("top:#listview", "pull:#smoothlayout");
        assertEquals(20, messages.mList.size());

        driver.steps("item:#listview:0");
        assertTrue(driver.top() instanceof DetailActivity);
        assertTrue(driver.shows("Distal radius fracture, lateral view."));
    }

    @Test
    public void noticeBadgeShowsUntilEveryNoticeIsRead() throws Exception {
        signIn("doctor_li");
        driver.steps("click:#main_message");
        MessageFragment tab = page(MessageFragment.class);
        assertTrue(tab.noticeBtn.isBadgeVisible());

        driver.steps("click:#tab_message_notice");
        NoticeFragment notices = page(NoticeFragment.class);
        assertEquals(3, notices.mList.size());
        assertTrue(dotShown(notices, 1));
        driver.steps("item:#listview:1");
        assertTrue(driver.top() instanceof FoundActivity);
        assertTrue(driver.shows("Plaque psoriasis on the elbow."));
        driver.steps("back");
        assertFalse(dotShown(notices, 1));
        assertTrue(tab.noticeBtn.isBadgeVisible());

        driver.steps("item:#listview:0", "back", "item:#listview:2");
        assertTrue(driver.top() instanceof PersonalCenterActivity);
        assertTrue(driver.shows("DSocial team"));
        driver.steps("back");
        assertFalse(tab.noticeBtn.isBadgeVisible());
        // The read marks are kept in the database through a refresh of the same notices.
        driver.steps("pull:#smoothlayout");
        assertEquals(3, notices.mList.size());
        assertTrue(notices.mList.get(0).getIs_read() && !tab.noticeBtn.isBadgeVisible());

        // A notice of type 5 opens a tag by its number; a value that is none opens nothing.
        PageRouter.route(driver.top(), 5, "Psoriasis", "Psoriasis");
        driver.settle();
        assertTrue(driver.top() instanceof MainActivity);
    }

    /** Whether the notice row draws the unread dot on its portrait. */
    private static boolean dotShown(NoticeFragment notices, int position) {
        View row = notices.listView.getAdapter().getView(position, null, notices.listView);
        ViewGroup badge = (ViewGroup) row.findViewById(R.id.messageItemPhotoBadge);
        return badge.getChildCount() == 2 && badge.getChildAt(1).getVisibility() == View.VISIBLE;
    }
}
