/*
 * Undo button handler for ImageTransformActivity: steps its history back, shows the bitmap undo
 * returns, then refreshes the history buttons so they reflect the new position.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageTransformUndoListener implements View.OnClickListener {

    final ImageTransformActivity activity;

    ImageTransformUndoListener(ImageTransformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Bitmap bitmap = activity.history.undo();
        activity.image.setImageBitmap(bitmap);
        activity.refreshHistoryButton();
    }
}
