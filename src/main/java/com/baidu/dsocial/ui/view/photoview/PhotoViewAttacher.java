package com.baidu.dsocial.ui.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Pinch, double-tap and drag zoom for an ImageView drawn through its image matrix. At scale 1 the
 * picture is fitted centred in the view; pinching scales between MIN_SCALE and MAX_SCALE around the
 * fingers, a double tap steps through 1, MID_SCALE and MAX_SCALE around the tap, and a drag moves a
 * zoomed picture. The picture never leaves a gap at an edge it could cover, and is centred along a
 * side shorter than the view. It takes the view's touches and size changes; PhotoView and
 * PhotoDraweeView call update when their picture changes.
 */
public class PhotoViewAttacher implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
        View.OnLayoutChangeListener {

    static final float MIN_SCALE = 1f;
    static final float MID_SCALE = 2f;
    static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /** Fits the picture centred in the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and drag, applied after the base fit. */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private int mImageWidth;
    private int mImageHeight;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
    }

    /**
     * Size of a picture whose drawable does not tell its own; a drawable that has an intrinsic size
     * is measured by that.
     */
    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    /** Fits the current picture again and drops the user's zoom. */
    public void update() {
        mSuppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!hasImage()) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    /**
     * True while a zoomed picture can still move the given way (a negative direction is towards
     * its left edge), so a pager leaves the drag to the picture until an edge is reached.
     */
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        int left = mImageView.getPaddingLeft();
        int right = mImageView.getWidth() - mImageView.getPaddingRight();
        return direction < 0 ? rect.left < left - 0.5f : rect.right > right + 0.5f;
    }

    private int viewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int viewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private int imageWidth() {
        Drawable d = mImageView.getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : mImageWidth;
    }

    private int imageHeight() {
        Drawable d = mImageView.getDrawable();
        return d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : mImageHeight;
    }

    private boolean hasImage() {
        return mImageView.getDrawable() != null && imageWidth() > 0 && imageHeight() > 0;
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        if (!hasImage() || viewWidth() <= 0 || viewHeight() <= 0) {
            return;
        }
        float iw = imageWidth();
        float ih = imageHeight();
        float scale = Math.min(viewWidth() / iw, viewHeight() / ih);
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate(mImageView.getPaddingLeft() + (viewWidth() - iw * scale) / 2,
                mImageView.getPaddingTop() + (viewHeight() - ih * scale) / 2);
    }

    private RectF getDisplayRect() {
        if (!hasImage()) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = new RectF(0, 0, imageWidth(), imageHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    /** Moves the picture so it covers what it can of the view, then draws it. */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = offsetInto(rect.left, rect.right, mImageView.getPaddingLeft(), viewWidth());
            float dy = offsetInto(rect.top, rect.bottom, mImageView.getPaddingTop(), viewHeight());
            mSuppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    /**
     * The shift that centres a side shorter than the view, or closes a gap at either end of a
     * longer one. For example, a 300 px picture side at 50..350 in a 200 px view from 0 moves by
     * -50.
     */
    private static float offsetInto(float start, float end, float viewStart, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return viewStart + (viewSize - size) / 2 - start;
        } else if (start > viewStart) {
            return viewStart - start;
        } else if (end < viewStart + viewSize) {
            return viewStart + viewSize - end;
        }
        return 0;
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
        zoomTo(target, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch belongs to the picture, not to a pager around it.
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            float target = scale < MID_SCALE - 0.01f ? MID_SCALE
                    : (scale < MAX_SCALE - 0.01f ? MAX_SCALE : MIN_SCALE);
            zoomTo(target, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleDetector.isInProgress()) {
                return false;
            }
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            checkAndApply();
            return true;
        }
    }
}
