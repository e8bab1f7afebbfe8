/*
 * Installs a loaded bitmap into a MosaicView as a Runnable, then posts a handler message that
 * relayouts and redraws the view.
 */
package com.baidu.dsocial.ui.view;

import android.graphics.Bitmap;

class MosaicImageSetter implements Runnable {

    final MosaicView mosaicView;
    final String path;
    final Bitmap bitmap;

    MosaicImageSetter(MosaicView mosaicView, String path, Bitmap bitmap) {
        this.mosaicView = mosaicView;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The tag is recorded even when the bitmap is null, and in that case the other fields stay
        // unchanged.
        mosaicView.tag = path;
        if (bitmap != null) {
            mosaicView.baseBitmap = bitmap;
            mosaicView.width = mosaicView.baseBitmap.getWidth();
            mosaicView.height = mosaicView.baseBitmap.getHeight();
            mosaicView.scale = mosaicView.width;
            // Runs after baseBitmap and the size fields are set, and the old mosaicBitmap is
            // discarded because it belonged to the previous image.
            mosaicView.sourceBitmap = mosaicView.createEffectBitmap();
            mosaicView.mosaicBitmap = null;
            mosaicView.handler.sendEmptyMessage(0);

        }
    }
}
