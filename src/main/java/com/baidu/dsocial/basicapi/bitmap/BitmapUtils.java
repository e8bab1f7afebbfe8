/*
 * Loads images from file or content URIs as bitmaps sized near a requested box and turned upright
 * by their recorded orientation, and builds brightness/contrast color filters. decodeSampled is
 * the main path: it opens a stream for the bounds only, reads the orientation, picks a sample
 * size, then decodeWithRetry reopens the URI and decodes, passing the result to scaleAndRotate.
 * Orientation comes from EXIF for files, and from the provider's orientation column plus the EXIF
 * of its data path for content URIs. Streams are opened by openStream and closed here after use.
 */
package com.baidu.dsocial.basicapi.bitmap;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.baidu.dsocial.basicapi.io.IoUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns null when the URI cannot be opened or its bounds are invalid. If either requested
     * side is zero or less, the image is decoded at full size and the orientation is not applied.
     */
    public static Bitmap decodeSampled(Context context, Uri uri, int requestWidth, int requestHeight) {
        Bitmap bMap = null;
        InputStream inputStream = openStream(context, uri);
        if (inputStream != null) {
            int orientation = readOrientation(context, uri);
            // Holds width then height, filled only when readBounds succeeds.
            int[] size = new int[2];
            boolean boundsOk = readBounds(inputStream, size);
            // The bounds pass consumes the stream, so decodeWithRetry opens the URI again for the
            // real decode.
            IoUtils.closeQuietly(inputStream);
            if (boundsOk) {
                int sampleSize = 1;
                if (requestWidth > 0 && requestHeight > 0) {
                    // 实际截取的尺寸与心仪尺寸可能会有差异，应对这种差异
                    double rateFitDiff = 1.2;
                    // Both targets are enlarged by the same factor before the ratio is taken. For
                    // example, 4000x3000 at 90 degrees with a 1000x800 request gives targets
                    // 1200x960 and swapped sides 3000x4000, so max(2.5, 4.17) rounds up to 5.
                    sampleSize = computeSampleSize(size[0], size[1], (int) (requestWidth * rateFitDiff), (int) (requestHeight
                            * rateFitDiff), orientation);
                }
                Options options = defaultDecodeOptions();
                options.inSampleSize = sampleSize;
                bMap = decodeWithRetry(context, uri, options, requestWidth, requestHeight, orientation, 0);
            }
        }
        return bMap;
    }

    /**
     * Decodes only the header, consuming the stream. size must hold at least two slots and is left
     * untouched when either side is zero or less.
     */
    public static boolean readBounds(InputStream inputStream, int[] size) {
        boolean boundsOk = true;
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, opts);
        if (opts.outHeight <= 0 || opts.outWidth <= 0) {
            boundsOk = false;
        } else {
            size[0] = opts.outWidth;
            size[1] = opts.outHeight;
        }
        return boundsOk;
    }

    /**
     * Swaps the sides for any rotation other than 0 and 180 so they are compared in upright
     * orientation, then takes the larger of the two side ratios, rounded up. A result of 1 or less
     * means no subsampling.
     */
    private static int computeSampleSize(int width, int height, int targetWidth, int targetHeight, int rotationDegrees) {
        int w = width;
        int h = height;
        if (rotationDegrees != 0 && rotationDegrees != 180) {
            w = height;
            h = width;
        }
        return (int) Math.ceil(Math.max((double) w / targetWidth, (double) h / targetHeight));
    }

    /**
     * A fresh object is built per call because decodeWithRetry changes its inSampleSize in place.
     * inScaled false keeps density scaling from resizing the pixels, and the 16 KB array is lent
     * to the decoder as scratch space.
     */
    private static Options defaultDecodeOptions() {
        Options opts = new Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Config.ARGB_8888;
        opts.inDither = false;
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inTempStorage = new byte[16 * 1024];
        return opts;
    }

    /**
     * Makes at most 21 decode attempts, retryTime 0 to 20, and returns null after that or when the
     * stream cannot be opened. Each OutOfMemoryError raises the sample size of the shared options
     * by one before recursing, so callers see the options changed.
     */
    static Bitmap decodeWithRetry(Context context, Uri uri, Options decodeOpts,
                                  int targetWidth, int targetHeight, int rotationDegrees, int retryTime) {
        Bitmap bMap = null;
        if (retryTime <= 20) {
            InputStream inputStream = openStream(context, uri);
            if (inputStream != null) {
                Bitmap temp = null;
                try {
                    temp = BitmapFactory.decodeStream(inputStream, null, decodeOpts);
                    IoUtils.closeQuietly(inputStream);
                    if (temp != null && targetWidth > 0 && targetHeight > 0) {
                        bMap = scaleAndRotate(temp, targetWidth, targetHeight, rotationDegrees);
                        // scaleAndRotate may hand back its input unchanged, and recycling it then
                        // would destroy the result.
                        if (temp != bMap) {
                            temp.recycle();
                        }
                    } else {
                        bMap = temp;
                    }
                } catch (OutOfMemoryError e) {
                    IoUtils.closeQuietly(inputStream);
                    if (temp != null) {
                        temp.recycle();
                    }
                    decodeOpts.inSampleSize++;
                    bMap = decodeWithRetry(context, uri, decodeOpts, targetWidth, targetHeight, rotationDegrees, ++retryTime);
                }
            }
        }
        return bMap;
    }

    /**
     * A given bitmap is cleared to transparent and kept at its own size, so width and height are
     * used only when a new one is allocated.
     */
    public static Bitmap obtainBitmap(Bitmap bMap, int width, int height) {
        if (bMap == null) {
            bMap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        } else {
            bMap.eraseColor(Color.TRANSPARENT);
        }
        return bMap;
    }

    /**
     * Fits the bitmap inside the target box keeping its aspect ratio, never enlarging it, and
     * rotates it. The input is returned as is when it already fits and rotation is 0. For example,
     * 2000x1000 into 500x500 is wider than the box, so it becomes 500x250.
     */
    public static Bitmap scaleAndRotate(Bitmap bMap, int targetWidth, int targetHeight, int rotationDegrees) {
        int width = bMap.getWidth();
        int height = bMap.getHeight();
        // Scaling is applied before rotation, so for quarter turns the box is swapped into the
        // unrotated image's orientation.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            int temp = targetWidth;
            targetWidth = targetHeight;
            targetHeight = temp;
        }
        int targW = targetWidth;
        int targH = targetHeight;
        boolean needsScale = false;
        if (width <= targetWidth && height <= targetHeight) {
            targW = width;
            targH = height;
        } else if ((long) width * targetHeight > (long) height * targetWidth) {
            needsScale = true;
            targH = (int) (1.0f * targetWidth / width * height);
        } else {
            needsScale = true;
            targW = (int) (1.0f * targetHeight / height * width);
        }
        if (needsScale || rotationDegrees != 0) {
            if (rotationDegrees == 0) {
                bMap = Bitmap.createScaledBitmap(bMap, targW, targH, true);
            } else {
                Matrix matrix = new Matrix();
                matrix.postScale(1.0f * targW / width, 1.0f * targH / height);
                matrix.postRotate(rotationDegrees);
                bMap = Bitmap.createBitmap(bMap, 0, 0, width, height, matrix, true);
            }
        }
        return bMap;
    }

    /**
     * Returns null for a null URI, an unopenable source or any scheme other than none, file or
     * content. The caller owns and must close the stream.
     */
    public static InputStream openStream(Context context, Uri uri) {
        InputStream is = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                is = openFile(uri.getPath());
            } else if ("content".equals(scheme)) {
                is = openContent(context, uri);
            }
        }
        return is;
    }

    private static InputStream openFile(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            is = null;
        }
        return is;
    }

    private static InputStream openContent(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            is = null;
        }
        return is;
    }

    /**
     * uri must not be null. Schemes other than none, file and content yield 0, as do a denied
     * provider, a failed or empty query and an unreadable path.
     */
    public static int readOrientation(Context context, Uri uri) {
        int orientation = 0;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            orientation = readOrientationFromPath(path);
        } else if (scheme.equals("content")) {
            ContentProviderClient client = null;
            try {
                client = context.getContentResolver().acquireContentProviderClient(uri);
            } catch (SecurityException e) {
            }
            if (client != null) {
                Cursor cursor = null;
                try {
                    cursor = client.query(uri, new String[]{"orientation", "_data"}, null, null, null);
                    if (cursor == null) {
                        // Each early return releases the client, and the finally block below
                        // closes the cursor and releases the client on the normal path.
                        client.release();
                        return orientation;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    client.release();
                    return orientation;
                }
                final int orientationIndex = cursor.getColumnIndex("orientation");
                final int dataIndex = cursor.getColumnIndex("_data");
                try {
                    // Only the first row is read.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        if (orientationIndex > -1) {
                            orientation = cursor.getInt(orientationIndex);
                        }
                        if (dataIndex > -1) {
                            String path = cursor.getString(dataIndex);
                            orientation |= readOrientationFromPath(path);
                        }
                    }
                } finally {
                    cursor.close();
                    client.release();
                }
            }
        }
        return orientation;
    }

    public static int readOrientationFromPath(String path) {
        int orientation = 0;
        if (path != null) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
            } catch (IOException ex) {
                return orientation;
            }
            orientation = orientationFromExif(exif);
        }
        return orientation;
    }

    /**
     * Maps the four plain EXIF rotations to degrees. A missing tag and any other value, such as
     * the mirrored ones, give 0.
     */
    public static int orientationFromExif(ExifInterface exif) {
        int orientation = 0;
        if (exif != null) {
            int temp = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (temp != -1) {
                switch (temp) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        orientation = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;
                }
            }
        }
        return orientation;
    }

    /**
     * Returns the matrix so the same settings can be reused, for example with drawWithFilter.
     */
    public static ColorMatrix applyColorFilter(ImageView imageview, float contrast, int brightness) {
        ColorMatrix cm = colorMatrix(contrast, brightness);
        imageview.setColorFilter(new ColorMatrixColorFilter(cm));
        return cm;
    }

    /**
     * Builds a 4x5 row-major matrix that multiplies red, green and blue by contrast and adds
     * brightness, leaving alpha unchanged. With contrast 1.5 and brightness 20, a red of 100
     * becomes 170.
     */
    public static ColorMatrix colorMatrix(float contrast, int brightness) {
        ColorMatrix cm = new ColorMatrix();
        cm.set(new float[] { contrast, 0, 0, 0, brightness, 0, contrast, 0, 0, brightness, 0, 0, 
                contrast, 0, brightness, 0, 0, 0, 1, 0 });
        return cm;
    }

    /**
     * Draws the source unscaled at the top left of a new width by height bitmap. Anything beyond
     * those sides is cut off, and uncovered area stays transparent.
     */
    public static Bitmap drawWithFilter(int width, int height, Bitmap bMap, ColorMatrix cm) {
        Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bMap, 0, 0, paint);
        return result;
    }
}
