/*
 * Holds one bitmap and its file path in a shared singleton. getBitmap loads the bitmap from the
 * path at scale 1 when none is held, and recycle frees it so the next getBitmap loads it again.
 */
package com.baidu.dsocial.helper;

import android.graphics.Bitmap;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.photo.BitmapUtil;

/**
 * 保存Bitmap
 */
public class PictureHolder {

    private static final PictureHolder INSTANCE = new PictureHolder();

    private Bitmap bitmap;
    private String path;

    private PictureHolder() {
    }

    public static PictureHolder getInstance() {
        return INSTANCE;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stores the bitmap as given; getBitmap returns a non-null value without reading the path.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = BitmapUtil.loadScaledBitmap(DSocialApplication.getInstance().getApplicationContext(), path, 1f);
        }

        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public String getPath() {
        return path;
    }
}
