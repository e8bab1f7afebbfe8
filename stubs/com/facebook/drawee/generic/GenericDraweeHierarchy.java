// Stands in for Fresco's GenericDraweeHierarchy: what a SimpleDraweeView shows while loading
// (placeholder), when done (the image, scaled, maybe as a circle, faded in) and on failure.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    private final Resources resources;
    private final int fadeDuration;
    private final Drawable placeholder;
    private final Drawable failure;
    private final ScalingUtils.ScaleType actualImageScaleType;
    private final boolean roundAsCircle;

    GenericDraweeHierarchy(Resources resources, int fadeDuration, Drawable placeholder,
            Drawable failure, ScalingUtils.ScaleType actualImageScaleType, boolean roundAsCircle) {
        this.resources = resources;
        this.fadeDuration = fadeDuration;
        this.placeholder = placeholder;
        this.failure = failure;
        this.actualImageScaleType = actualImageScaleType;
        this.roundAsCircle = roundAsCircle;
    }

    public void showPlaceholder(ImageView view) {
        // Placeholder and failure images are fitted with FIT_CENTER in this stub, whereas Fresco's
        // builder defaults them to CENTER_INSIDE, which never enlarges them.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageDrawable(placeholder);
    }

    /** Shows the loaded image, fading it in over the placeholder when a fade is set. */
    public void showImage(ImageView view, Bitmap bitmap) {
        Drawable image = new BitmapDrawable(resources, roundAsCircle ? toCircle(bitmap) : bitmap);
        view.setScaleType(toImageViewScaleType(actualImageScaleType));
        if (fadeDuration > 0 && placeholder != null) {
            TransitionDrawable fade = new TransitionDrawable(new Drawable[] { placeholder, image });
            fade.setCrossFadeEnabled(true);
            view.setImageDrawable(fade);
            fade.startTransition(fadeDuration);
        } else {
            view.setImageDrawable(image);
        }
    }

    public void showFailure(ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageDrawable(failure);
    }

    private static ImageView.ScaleType toImageViewScaleType(ScalingUtils.ScaleType scaleType) {
        switch (scaleType) {
            case CENTER_INSIDE:
                return ImageView.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ImageView.ScaleType.FIT_CENTER;
            case FIT_XY:
                return ImageView.ScaleType.FIT_XY;
            case CENTER_CROP:
            default:
                return ImageView.ScaleType.CENTER_CROP;
        }
    }

    /** The centre square of the bitmap, clipped to a circle. */
    private static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }
}
