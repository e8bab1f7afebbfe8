// Stands in for Fresco's SimpleDraweeView: an ImageView that shows its hierarchy's placeholder,
// decodes the image of its controller's request (file, content, android.resource, or http/https)
// with BitmapFactory on Fresco's thread pool, shows it on the main thread and tells the
// controller listener its width and height (or the failure).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleDraweeView extends ImageView {

    private GenericDraweeHierarchy hierarchy;
    private AbstractDraweeController controller;
    private float aspectRatio;
    /** Counts loads, so that the result of one overtaken by a newer load is dropped. */
    private int loadCount;

    /**
     * Unlike Fresco's SimpleDraweeView, which builds a default hierarchy when constructed, these
     * constructors leave it null until setHierarchy, so a loaded bitmap is then set plainly and a
     * failure shows nothing new.
     */
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        hierarchy.showPlaceholder(this);
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    /** Starts loading the controller's image. */
    public void setController(AbstractDraweeController controller) {
        this.controller = controller;
        final int load = ++loadCount;
        if (controller == null || controller.getImageRequest() == null) {
            return;
        }
        final String id = controller.getId();
        final ImageRequest request = controller.getImageRequest();
        final ControllerListener<? super ImageInfo> listener = controller.getControllerListener();
        final Context context = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call decodes again from the source, whereas Fresco would serve a repeated image
        // from its memory and disk caches.
        Fresco.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = decode(context, request);
                } catch (IOException | RuntimeException | OutOfMemoryError ex) {
                    error = ex;
                }
                main.post(new Result(load, id, listener, bitmap, error));
            }
        });
    }

    /** Width divided by height; the height follows the measured width. 0 or less: none. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fresco adjusts a dimension only when its layout size is wrap_content or 0, while this
        // stub always derives the height from the measured width.
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / aspectRatio + 0.5f));
        }
    }

    private final class Result implements Runnable {
        private final int load;
        private final String id;
        private final ControllerListener<? super ImageInfo> listener;
        private final Bitmap bitmap;
        private final Throwable error;

        Result(int load, String id, ControllerListener<? super ImageInfo> listener, Bitmap bitmap, Throwable error) {
            this.load = load;
            this.id = id;
            this.listener = listener;
            this.bitmap = bitmap;
            this.error = error;
        }

        @Override
        public void run() {
            if (load != loadCount) {
                return;
            }
            if (bitmap != null) {
                if (hierarchy != null) {
                    hierarchy.showImage(SimpleDraweeView.this, bitmap);
                } else {
                    setImageBitmap(bitmap);
                }
                if (listener != null) {
                    // The Animatable is always null here, and BitmapFactory yields one still
                    // frame, whereas Fresco can pass an Animatable for an animated image.
                    listener.onFinalImageSet(id, new ImageInfo(bitmap.getWidth(), bitmap.getHeight()), null);
                }
            } else {
                if (hierarchy != null) {
                    hierarchy.showFailure(SimpleDraweeView.this);
                }
                if (listener != null) {
                    listener.onFailure(id, error);
                }
            }
        }
    }

    /** Decodes the request's image, downsampled by a power of two when resize options allow. */
    private static Bitmap decode(Context context, ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        byte[] data = read(open(context, uri));
        BitmapFactory.Options options = new BitmapFactory.Options();
        ResizeOptions resize = request.getResizeOptions();
        if (resize != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= resize.width
                    && options.outHeight / (sampleSize * 2) >= resize.height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + uri);
        }
        return bitmap;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + uri);
            }
            return connection.getInputStream();
        }
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        // content:// and android.resource://
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
