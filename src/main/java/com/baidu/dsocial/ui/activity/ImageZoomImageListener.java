/*
 * Once the zoom screen's image is decoded, passes its pixel width and height to the activity's
 * mImageView through update, reading the view from the activity at callback time rather than
 * holding it.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageZoomImageListener extends BaseControllerListener<ImageInfo> {

    final ImageZoomActivity activity;

    ImageZoomImageListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Null image info, or an mImageView that is null at that moment, skips the update.
        if (imageInfo != null && activity.mImageView != null)
            activity.mImageView.update(imageInfo.getWidth(), imageInfo.getHeight());
    }
}
