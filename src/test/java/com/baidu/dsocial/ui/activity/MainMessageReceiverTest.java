package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.helper.LogoutHelper;
import com.baidu.dsocial.ui.view.BadgeRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A push message reaching the main screen: a notification and a count on the message tab; the
 * notification opens the messages, and after logout pushes show nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMessageReceiverTest extends ServerCase {

    private static final String LIKE =
            "{\"title\":\"DSocial\",\"custom_content\":{\"status\":1,\"name\":\"1\"}}";
    private static final String NOTICE = "{\"title\":\"DSocial\",\"description\":\"A new notice\","
            + "\"custom_content\":{\"status\":2}}";

    /** A badge button made in code draws its badge as one from a layout does. */
    @Test
    public void badgeOfAButtonMadeInCodeShows() {
        BadgeRadioButton button = new BadgeRadioButton(RuntimeEnvironment.getApplication());
        button.setBadgeCount(3);
        button.showBadge();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        assertTrue(shadowOf(canvas).getDrawnCircle(0).radius > 0);
    }

    @Test
    public void pushNotifiesCountsAndOpensTheMessages() throws Exception {
        signIn("doctor_li");
        MainActivity main = (MainActivity) driver.top();
        // The seed leaves Dr. Li three unread messages; reading them clears the count.
        assertEquals("3", main.mMessageBtn.getBadgeText());
        driver.steps("click:#main_message");
        assertFalse(main.mMessageBtn.isBadgeVisible());

        driver.steps("push:" + LIKE, "push:" + NOTICE, "push:" + LIKE);
        assertTrue(main.mMessageBtn.isBadgeVisible());
        assertEquals("3", main.mMessageBtn.getBadgeText());
        // The likes share one notification that counts them; the notice shows its description.
        List<Notification> shown = driver.notifications();
        assertEquals(2, shown.size());
        Notification like = text(shown.get(0)).equals("A new notice") ? shown.get(1) : shown.get(0);
        assertEquals("2 new likes on your pictures", text(like));

        like.contentIntent.send();
        driver.settle();
        // The new main screen asks about the update again.
        driver.steps("click:Later");
        MainActivity opened = (MainActivity) driver.top();
        assertNotSame(main, opened);
        assertEquals(2, opened.viewPager.getCurrentItem());
        assertTrue(driver.shows("Clear displacement here."));

        LogoutHelper.logout(opened);
        driver.settle();
        assertTrue(driver.notifications().isEmpty());
        driver.steps("push:" + LIKE);
        assertTrue(driver.notifications().isEmpty());
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
