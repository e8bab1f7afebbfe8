/*
 * Redo button handler for ImageTransformActivity: steps its history forward, shows the bitmap redo
 * returns, then refreshes the history buttons so they reflect the new position.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageTransformRedoListener implements View.OnClickListener {

    final ImageTransformActivity activity;

    ImageTransformRedoListener(ImageTransformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Bitmap bitmap = activity.history.redo();
        activity.image.setImageBitmap(bitmap);
        activity.refreshHistoryButton();
    }
}
