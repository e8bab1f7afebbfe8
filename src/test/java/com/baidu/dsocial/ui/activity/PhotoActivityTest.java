/*
 * Exercises how a picture is obtained: the camera screen, the gallery pick and the album and
 * folder screens. Each test runs with DeviceMedia's camera shadow and the media installed before
 * it. Camera state is read from the camera held by the CameraManager singleton, through
 * Robolectric's ShadowCamera. The chosen picture is read from the PictureHolder singleton and
 * compared with DeviceMedia's stored pictures by index. The flash and facing choices persist in
 * ConfigPrefs under camera_light and camera_facing, which is why a fresh PhotoActivity reopens the
 * camera last chosen.
 */
package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.dsocial.DeviceMedia;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.basicapi.photo.CameraManager;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.helper.LocalImageRepository;
import com.baidu.dsocial.helper.PictureHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * Getting a photo: the Post button's source dialog, the camera screen (preview, flash, switch,
 * shutter saved through the media store) and the album (a gallery pick, the album and folder
 * screens), each ending in the editor with the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMedia.CameraShadow.class)
public class PhotoActivityTest extends ServerCase {

    /**
     * Runs before each test, so every test starts with DeviceMedia installed.
     */
    @Before
    public void installMedia() {
        DeviceMedia.install();
    }

    @Test
    public void cameraShotFromThePostButtonOpensTheEditor() throws Exception {
        // Sets the image the shutter will produce before the camera screen opens.
        DeviceMedia.cameraShot = DeviceMedia.image("blue.png");
        signIn("doctor_li");
        driver.steps("click:#main_publish");
        assertTrue(driver.shows("Take a photo") && driver.shows("Choose from album"));

        driver.steps("click:Take a photo");
        assertTrue(driver.top() instanceof PhotoActivity);
        // The preview is already running when the camera screen appears.
        assertTrue(shadowOf(CameraManager.getInstance().getCamera()).isPreviewing());

        driver.steps("click:#photo_take");
        assertTrue(driver.top() instanceof EditPictureActivity);
        // The shot was saved as a new media store picture, and the editor holds it: the 400 x 600
        // shot loaded at a smaller size.
        assertEquals(DeviceMedia.pathOf(DeviceMedia.picture(0)), PictureHolder.getInstance().getPath());
        Bitmap held = PictureHolder.getInstance().getBitmap();
        // A 400 by 600 shot keeps a 2 to 3 ratio at any scale, so width times 3 equals height
        // times 2; for example, 200 by 300 gives 600 = 600.
        assertEquals(held.getWidth() * 3, held.getHeight() * 2);
    }

    @Test
    public void flashAndCameraSwitchFollowTheStoredSettings() throws Exception {
        // Back is registered as camera 0 and front as camera 1, so the last opened id tells which
        // camera is in use.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        driver.start("PhotoActivity");
        // The flash starts off when nothing has been stored.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        driver.steps("click:#photo_light");
        assertEquals(Camera.Parameters.FLASH_MODE_ON, flashMode());
        // Turning the flash on is stored under camera_light.
        assertTrue(ConfigPrefs.getBoolean(RuntimeEnvironment.getApplication(), "camera_light", false));

        driver.steps("click:#photo_front");
        // The front camera, id 1, opens, the flash button hides, and front is stored under
        // camera_facing.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, driver.top().findViewById(com.baidu.dsocial.R.id.photo_light).getVisibility());
        assertEquals("front", ConfigPrefs.getString(RuntimeEnvironment.getApplication(), "camera_facing", "back"));

        // The camera screen opens again on the front camera; switching back brings the stored
        // flash setting back with the back camera.
        driver.steps("click:#photo_back");
        // A fresh camera screen reads the stored facing, so it opens camera 1 again.
        driver.start("PhotoActivity");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        driver.steps("click:#photo_front");
        // Switching reopens camera 0 and restores the flash that camera_light keeps on.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Camera.Parameters.FLASH_MODE_ON, flashMode());
        assertEquals(View.VISIBLE, driver.top().findViewById(com.baidu.dsocial.R.id.photo_light).getVisibility());
    }

    /**
     * Reads the flash mode of whichever camera CameraManager currently holds, so it follows each
     * switch.
     */
    private static String flashMode() {
        return CameraManager.getInstance().getCamera().getParameters().getFlashMode();
    }

    @Test
    public void galleryPicksFromPostAndFromTheCameraScreenOpenTheEditor() throws Exception {
        // Two pictures in two folders; pick:1 chooses the one at index 1.
        DeviceMedia.addPicture("Camera", "red.png", DeviceMedia.image("red.png"));
        DeviceMedia.addPicture("Screenshots", "green.png", DeviceMedia.image("green.png"));
        signIn("doctor_li");
        driver.steps("click:#main_publish", "click:Choose from album", "pick:1");
        assertTrue(driver.top() instanceof EditPictureActivity);
        assertEquals(DeviceMedia.pathOf(DeviceMedia.picture(1)), PictureHolder.getInstance().getPath());

        // Leaving goes back to the gallery; from the camera screen, its thumbnail of the newest
        // picture opens the gallery too.
        driver.steps("click:Got it", "click:#edit_picture_back", "click:Discard", "click:#main_publish",
                "click:Take a photo");
        // The image fades in over the placeholder: the transition's last layer.
        TransitionDrawable last = (TransitionDrawable) ((ImageView) driver.top().findViewById(
                com.baidu.dsocial.R.id.photo_last)).getDrawable();
        // The last layer holds the loaded picture, whose bitmap is expected to be 500 pixels wide.
        assertEquals(500, ((BitmapDrawable) last.getDrawable(last.getNumberOfLayers() - 1)).getBitmap().getWidth());
        // The thumbnail opens the gallery, and pick:0 chooses the picture at index 0.
        driver.steps("click:#photo_last", "pick:0");
        assertTrue(driver.top() instanceof EditPictureActivity);
        assertEquals(DeviceMedia.pathOf(DeviceMedia.picture(0)), PictureHolder.getInstance().getPath());
    }

    @Test
    public void albumListsTheDevicePicturesByFolder() throws Exception {
        // Three pictures in two folders: two in Camera and one in Screenshots.
        DeviceMedia.addPicture("Camera", "red.png", DeviceMedia.image("red.png"));
        DeviceMedia.addPicture("Camera", "blue.png", DeviceMedia.image("blue.png"));
        DeviceMedia.addPicture("Screenshots", "green.png", DeviceMedia.image("green.png"));
        driver.start("AlbumActivity");
        // The album opens showing all three pictures.
        assertEquals(3, ((GridView) driver.top().findViewById(com.baidu.dsocial.R.id.album_gridview)).getCount());

        // image_left opens the folder list.
        driver.steps("click:#image_left");
        assertTrue(driver.top() instanceof AlbumDirActivity);
        assertTrue(driver.shows("Camera") && driver.shows("Screenshots"));

        // The row index is looked up from the repository's folder names, so the test does not
        // depend on the order of the folders.
        driver.steps("item:#album_dir_listview:"
                + LocalImageRepository.getInstance().getFolderNames().indexOf("Screenshots"));
        assertTrue(driver.top() instanceof AlbumActivity);
        // Only the one picture in Screenshots is left in the grid.
        assertEquals(1, ((GridView) driver.top().findViewById(com.baidu.dsocial.R.id.album_gridview)).getCount());
    }
}
