/*
 * Each step here depends on the one before: the shot taken through the shadowed camera is the
 * picture that gets published, and only after the three refusals does a tagged publish go through.
 * The same picture is then looked up twice, once in the home feed after a pull and once in the own
 * photos tab.
 */
package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.DeviceMedia;
import com.baidu.dsocial.ServerCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Publishing a photo: a description and a tag are required as PublishActivity's checks say; the
 * upload goes to pictures/add, and the picture then shows in the home feed and the own photos tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMedia.CameraShadow.class)
public class PublishActivityTest extends ServerCase {

    /**
     * Runs before each test, so the device media is installed before the test picks the camera
     * shot.
     */
    @Before
    public void installMedia() {
        DeviceMedia.install();
    }

    @Test
    public void publishedPhotoShowsInTheHomeFeedAndOwnPhotos() throws Exception {
        // Set before the photo_take click so that this image is the shot the camera hands back.
        DeviceMedia.cameraShot = DeviceMedia.image("blue.png");
        signIn("doctor_li");
        driver.steps("click:#main_publish", "click:Take a photo", "click:#photo_take",
                "click:Got it", "click:Next");
        assertTrue(driver.top() instanceof PublishActivity);

        // The checks come in a fixed order, one toast per press: an empty description, then a
        // one-character one, then a valid text with no tag.
        driver.steps("click:Publish");
        assertEquals("Please write a description", driver.lastToast());
        driver.steps("type:#publish_content=X", "click:Publish");
        assertEquals("The description needs at least 2 characters", driver.lastToast());
        driver.steps("type:#publish_content=Wrist X-ray after the cast came off", "click:Publish");
        assertEquals("Please choose a tag", driver.lastToast());
        // None of the refusals leaves the screen, so the tag can still be added on the same form.
        assertTrue(driver.top() instanceof PublishActivity);

        driver.steps("click:Add a tag", "click:Imaging", "click:Fracture");
        assertTrue(driver.shows("Imaging") && driver.shows("Fracture"));
        driver.steps("click:Publish");
        assertTrue(driver.top() instanceof MainActivity);

        // Without the pull the feed would not be read again, and the new picture would not show.
        driver.steps("pull:#smoothlayout");
        assertTrue(driver.shows("Wrist X-ray after the cast came off"));
        assertTrue(driver.shows("Fracture"));

        // fragmentPhotoImg1 is the first cell of the Me tab. Its detail must carry the description
        // that was typed before the publish.
        driver.steps("click:Me", "click:#fragmentPhotoImg1");
        assertTrue(driver.top() instanceof DetailActivity);
        assertTrue(driver.shows("Wrist X-ray after the cast came off"));
    }
}
