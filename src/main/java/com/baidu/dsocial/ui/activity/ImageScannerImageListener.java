/*
 * Once a scanner page's image is decoded, passes its pixel width and height to that page's
 * PhotoDraweeView through update; the pager adapter creates one listener per page, bound to that
 * page's view.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.drawable.Animatable;

import com.baidu.dsocial.ui.view.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageScannerImageListener extends BaseControllerListener<ImageInfo> {

    final ImageScannerPagerAdapter adapter;

    final PhotoDraweeView imageView;

    ImageScannerImageListener(ImageScannerPagerAdapter adapter, PhotoDraweeView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The base listener keeps its default handling first; null image info or a null view skips
        // the resize.
        super.onFinalImageSet(id, imageInfo, animatable);
        if (imageInfo != null && imageView != null)
            imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
    }

}
