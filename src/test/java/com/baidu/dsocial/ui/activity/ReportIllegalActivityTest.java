/*
 * Sends reports from two places and feedback from a third, then checks which screen each submit
 * leaves on top. A report on a picture removed before the submit closes its detail too and lands
 * on MainActivity.
 */
package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reports of a picture and of a comment from its detail, and feedback from the settings; the
 * screen closes once the server has taken the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportIllegalActivityTest extends ServerCase {

    @Test
    public void reportPictureAndCommentThenFeedback() throws Exception {
        signIn("doctor_li");
        // Scrolling to the bottom first opens the same picture that the second test deletes as p2.
        driver.steps("bottom:#listview", "click:#image", "click:#more", "click:Report",
                "click:Submit");
        assertEquals("Please describe the problem", driver.lastToast());
        // An empty text is refused with a toast, and the report screen stays open.
        assertTrue(driver.top() instanceof ReportIllegalActivity);
        driver.steps("type:#edittext=Shows a face", "click:Submit");
        assertTrue(driver.top() instanceof DetailActivity);

        // A long click on the comment's text opens its menu, and Report there leads to the same
        // screen as for a picture.
        driver.steps("bottom:#listview", "longclick:Clear displacement here.", "click:Report",
                "type:#edittext=Not a real case", "click:Submit");
        assertTrue(driver.top() instanceof DetailActivity);

        // Feedback opens the same screen, titled Advice this time, and submitting returns to the
        // settings screen.
        driver.steps("back", "click:Me", "click:#tab_personal_setting", "click:Feedback");
        assertTrue(driver.shows("Advice"));
        driver.steps("type:#edittext=Please add a dark theme", "click:Submit");
        assertTrue(driver.top() instanceof PersonalAppSettingActivity);
    }

    @Test
    public void reportOfAGonePictureClosesItsDetail() throws Exception {
        signIn("doctor_li");
        driver.steps("bottom:#listview", "click:#image", "click:#more", "click:Report");
        // Deleted meanwhile (by him, elsewhere): the report is answered 30100.
        Requests.post("/medpic/pictures/delete", "picture_sign", "p2");
        driver.steps("type:#edittext=Shows a face", "click:Submit");
        assertTrue(driver.top() instanceof MainActivity);
        // The deleted picture's caption must no longer show on the main screen.
        assertFalse(driver.shows("Distal radius fracture, lateral view."));
    }
}
