/*
 * Both tests open a picture's detail and its more sheet from the home feed. The first shares
 * another doctor's picture and waits for the result. The second deletes doctor_li's own picture
 * and checks both the screen and the server's feed.
 */
package com.baidu.dsocial.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share sheet of a picture's detail: a share through ShareHelper, whose link the server
 * serves, and the publisher's delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest extends ServerCase {

    @Test
    public void shareAnothersPicture() throws Exception {
        signIn("doctor_li");
        // Without scrolling to the bottom, the first feed picture opens, and it belongs to another
        // doctor.
        driver.steps("click:#image", "click:#more");
        assertTrue(driver.shows("WeChat friends"));
        // Only the publisher may delete.
        assertFalse(driver.shows("Delete"));
        driver.steps("click:WeChat friends");
        // The share finishes asynchronously, so up to ten settle rounds are given for the toast.
        // If it never comes, the assert below fails.
        for (int i = 0; i < 10 && !"Shared".equals(driver.lastToast()); i++) {
            driver.settle();
        }
        assertEquals("Shared", driver.lastToast());
    }

    @Test
    public void deleteOwnPicture() throws Exception {
        signIn("doctor_li");
        // Delete is pressed twice: once in the sheet, and once more on the button that confirms
        // it.
        driver.steps("bottom:#listview", "click:#image", "click:#more", "click:Delete",
                "click:Delete");
        assertTrue(driver.top() instanceof MainActivity);
        assertFalse(driver.shows("Distal radius fracture, lateral view."));
        assertTrue(driver.shows("Chest film of a lobar pneumonia in the right lower lobe."));
        // Searching for "p2" with its quotes means that a sign such as p20 would not count as a
        // match.
        assertFalse(Requests.get("/medpic/users/feed/get").toString().contains("\"p2\""));
    }
}
