package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.DeviceMedia;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.ui.MotionEventFactory;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.PictureHolder;
import com.baidu.dsocial.ui.view.FlagView;
import com.baidu.dsocial.ui.view.StepHistory;
import com.baidu.dsocial.ui.view.cropimageview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

/**
 * Editing a picture: each tool works on the picture PictureHolder holds and saves a step that
 * undo and redo walk through; leaving asks first and a discard drops the draft; the step history
 * screen (ImageTransformActivity) on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPictureActivityTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        DeviceMedia.install();
    }

    /** Opens the editor on a 400 x 600 album picture, as MainActivity does for a pick. */
    private void edit() throws Exception {
        String path = DeviceMedia.pathOf(DeviceMedia.addPicture("Camera", "blue.png",
                DeviceMedia.image("blue.png")));
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, path));
        driver.start("EditPictureActivity");
        driver.steps("click:Got it");
    }

    private static Bitmap held() {
        return PictureHolder.getInstance().getBitmap();
    }

    private static String[] draft() {
        String[] files = FileBean.getOrCreateDir("/.photo/").list();
        Arrays.sort(files);
        return files;
    }

    @Test
    public void eachToolSavesAStepThatUndoAndRedoWalk() throws Exception {
        edit();
        assertEquals(held().getWidth() * 3, held().getHeight() * 2);

        // The crop frame starts as the largest square on the picture.
        driver.steps("click:Crop", "click:#edit_picture_ok");
        assertTrue(driver.top() instanceof EditPictureActivity);
        assertEquals(held().getWidth(), held().getHeight());

        // Moving the light bar to the right brightens the preview; OK keeps it as a step.
        driver.steps("click:Adjust", "drag:#edit_picture_tone_light=0.5,0.5,0.9,0.5");
        ColorMatrix light = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) driver.top().findViewById(R.id.image_view)).getColorFilter())
                .getColorMatrix(light);
        assertTrue(light.getArray()[4] > 30);
        driver.steps("click:#edit_picture_ok");

        driver.steps("click:Flag", "drag:#flag_view=0.5,0.5,0.3,0.3", "click:#edit_picture_ok");
        driver.steps("click:Mosaic", "drag:#edit_picture_mosaicview=0.2,0.5,0.8,0.5", "click:#edit_picture_ok");
        assertTrue(driver.top() instanceof EditPictureActivity);
        assertEquals(Arrays.asList("step0", "step1", "step2", "step3", "step4"), Arrays.asList(draft()));

        // Four undos go back to the picture as it came, and no further; a redo brings the crop.
        driver.steps("click:Undo", "click:Undo", "click:Undo", "click:Undo");
        assertEquals(held().getWidth() * 3, held().getHeight() * 2);
        driver.steps("click:Undo");
        assertEquals(held().getWidth() * 3, held().getHeight() * 2);
        driver.steps("click:Redo");
        assertEquals(held().getWidth(), held().getHeight());

        // Next hands a copy of the step shown to publishing.
        driver.steps("click:Next");
        assertTrue(driver.top() instanceof PublishActivity);
        String published = ((PublishActivity) driver.top()).mImagePath;
        assertNotEquals(FileBean.getOrCreateDir("/.photo/").getPath() + "/step1", published);
        assertTrue(Arrays.equals(Files.readAllBytes(new File(FileBean.getOrCreateDir("/.photo/"), "step1").toPath()),
                Files.readAllBytes(new File(published).toPath())));
    }

    /** A pinch scales the crop by the change in the fingers' spacing, and only by that. */
    @Test
    public void cropFollowsAPinchAndStaysWhenTheFingersStop() throws Exception {
        edit();
        driver.steps("click:Crop");
        CropImageView crop = (CropImageView) driver.top().findViewById(R.id.corp_imageview);
        int before = crop.getCroppedBitmap().getWidth();
        float x = crop.getWidth() / 2f;
        float y = crop.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - 100, y, 0));
        crop.dispatchTouchEvent(MotionEventFactory.createTwoPointerEvent(down, MotionEvent.ACTION_POINTER_DOWN,
                x - 100, y, x + 100, y));
        // The fingers' spacing goes from 200 to 100, then holds.
        for (float half : new float[] {100, 50, 50}) {
            crop.dispatchTouchEvent(MotionEventFactory.createTwoPointerEvent(down, MotionEvent.ACTION_MOVE,
                    x - half, y, x + half, y));
        }
        assertEquals(before / 2, crop.getCroppedBitmap().getWidth(), 2);

        // The editing views lay out before they have a picture.
        new CropImageView(driver.top()).layout(0, 0, 200, 200);
        new FlagView(driver.top()).layout(0, 0, 200, 200);
    }

    /** More steps than the history keeps files for: after an undo and a new step, undo goes back. */
    @Test
    public void historyUndoesAfterMoreStepsThanItKeeps() {
        StepHistory.init(RuntimeEnvironment.getApplication());
        StepHistory history = StepHistory.getInstance();
        for (int i = 0; i < 23; i++) {
            history.saveStep(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
        history.undo();
        history.saveStep(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertNotNull(history.undo());
    }

    @Test
    public void leavingAsksFirstAndADiscardDropsTheDraft() throws Exception {
        edit();
        driver.steps("click:Crop", "click:#edit_picture_ok", "back");
        assertTrue(driver.shows("Discard the edits to this picture?"));
        driver.steps("click:Cancel");
        assertFalse(driver.top().isFinishing());
        assertEquals(2, draft().length);

        Activity editor = driver.top();
        driver.steps("back", "click:Discard");
        assertTrue(editor.isDestroyed());
        assertEquals(0, draft().length);
    }

    @Test
    public void stepHistoryScreenUndoesAndRedoesSavedDrawings() throws Exception {
        driver.start("ImageTransformActivity");
        // With no step number given, Draw draws nothing.
        driver.steps("click:Draw");
        assertTrue(driver.top() instanceof ImageTransformActivity);
        driver.steps("type:#input=1", "click:Draw", "click:Save", "type:#input=2", "click:Draw", "click:Save");
        assertTrue(driver.top().findViewById(R.id.back).isEnabled());
        assertFalse(driver.top().findViewById(R.id.forward).isEnabled());

        driver.steps("click:Undo");
        assertFalse(driver.top().findViewById(R.id.back).isEnabled());
        assertTrue(driver.top().findViewById(R.id.forward).isEnabled());
        assertTrue(((ImageView) driver.top().findViewById(R.id.image)).getDrawable() != null);
        driver.steps("click:Redo");
        assertTrue(driver.top().findViewById(R.id.back).isEnabled());
        assertFalse(driver.top().findViewById(R.id.forward).isEnabled());
    }
}
