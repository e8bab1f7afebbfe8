package com.baidu.dsocial.ui.activity;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.b;

/**
 * Resizes the zoom activity's image view to the final image's width and height.
 */
class ImageZoomImageListener extends BaseControllerListener {

    final ImageZoomActivity activity;

    ImageZoomImageListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        handleFinalImage(id, (b) imageInfo, animatable);
    }

    public void handleFinalImage(String id, b imageInfo,
            Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Skipped when image info is missing or the view isn't set yet.
        if (imageInfo != null && activity.mImageView != null)
            activity.mImageView.update(imageInfo.getWidth(), imageInfo.getHeight());
    }
}
