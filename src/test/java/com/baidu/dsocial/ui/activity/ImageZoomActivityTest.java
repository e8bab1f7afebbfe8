/*
 * Signs in, taps the image twice to reach ImageZoomActivity, waits for its image view to receive a
 * drawable, and checks that drawable's intrinsic size against the big picture the server sends.
 */
package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail's picture opens zoomable, with the big picture the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomActivityTest extends ServerCase {

    @Test
    public void detailPictureOpensZoomable() throws Exception {
        signIn("doctor_li");
        driver.steps("click:#image", "click:#image");
        ImageZoomActivity zoom = (ImageZoomActivity) driver.top();
        Drawable picture = null;
        // The drawable may not be set as soon as the screen opens, so each pass lets pending work
        // run. The loop stops at the first non-null drawable or after ten passes.
        for (int i = 0; i < 10 && picture == null; i++) {
            driver.settle();
            picture = zoom.mImageView.getDrawable();
        }
        // The pneumonia film is 500 by 500.
        assertEquals(500, picture.getIntrinsicWidth());
        assertEquals(500, picture.getIntrinsicHeight());
    }
}
