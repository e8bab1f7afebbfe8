/*
 * Closes streams and cursors while swallowing any failure, and decodes asset images into drawables
 * scaled for the screen. loadDrawableFromAssets opens the asset and hands the stream to
 * decodeDrawable, which decodes it against the context's resources and closes it.
 */
package com.baidu.dsocial.basicapi.io;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.InputStream;

public class IoUtils {
    /**
     * Any Throwable from close is swallowed, not just IOException; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static Drawable loadDrawableFromAssets(Context context, String name) {
        Drawable d = null;
        if (context == null || TextUtils.isEmpty(name)) {
            return d;
        }
        try {
            // asset images are treated as xhdpi (320 dpi)
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDensity = DisplayMetrics.DENSITY_XHIGH;
            InputStream inputStream = context.getAssets().open(name);
            d = decodeDrawable(context, inputStream, opts);
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed and yields null.
            e.printStackTrace();
        }

        return d;
    }

    public static Drawable decodeDrawable(Context context, InputStream inputStream, BitmapFactory.Options opts) {
        if (context == null || inputStream == null) {
            return null;
        }

        Resources res = context.getResources();
        // The target density comes from the resources, so a 100 px asset marked 320 dpi decodes
        // 150 px wide on a 480 dpi screen.
        Bitmap bm = BitmapFactory.decodeResourceStream(res, null, inputStream, null, opts);
        // The stream is closed even when decoding fails, so callers must not reuse it.
        closeQuietly(inputStream);
        Drawable d = null;
        if (bm != null) {
            d = new BitmapDrawable(res, bm);
        }
        return d;
    }

}
