package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.ClassInstantiator;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.LayerTypeHelper;
import com.baidu.dsocial.basicapi.ui.MotionEventFactory;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.ui.gesture.RotateGestureDetector;

/**
 * Image view with a flag frame that can be moved, scaled and rotated.
 *
 */
public class FlagView extends ImageView {

    /** The image matrix. */
    private Matrix imageMatrix = new Matrix();

    /** the rect to hold the frame rect. */
    private RectF frameRect = new RectF();

    /** The image rect. */
    private RectF imageRect = new RectF();

    /** the frame points. */
    private PointF topLeftPoint = new PointF(), bottomRightPoint = new PointF();

    /** The frame rect positions. */
    private RectF topLeftHandleRect = new RectF(), bottomRightHandleRect = new RectF();

    /** The bottom right handle image. */
    private Drawable bottomRightHandle;

    /** The exporting. */
    private boolean exporting;

    /** Filter drawing. */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    // Drag Gesture Detection
    /** The Constant DRAG_NONE. */
    private static final int DRAG_NONE = 0;

    /** The Constant DRAG_SCHEME. */
    private static final int DRAG_SCHEME = 1;

    /** The Constant DRAG_NUB. */
    private static final int DRAG_NUB = 2;

    /** To detect touch to layout placements. */
    private float downX, downY, touchX, touchY, lastTouchX, lastTouchY;

    /** The drag mode. */
    private int dragMode = DRAG_NONE;

    // Arrow
    /** The arrow path. */
    private Path arrowPath = new Path();

    /** The arrow paint. */
    private Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    // Image Scale
    /** The image scale. */
    private float imageScale;

    /** The base scale. */
    private float baseScale;

    /** The zoom limit. */
    private float zoomLimit;

    /** The image offset x, y. */
    private int imageOffsetX, imageOffsetY;

    /** the handle radius; bottom one. */
    private int handleRadius, bottomHandleRadius;

    // Background and Arrow Theme

    /** The current color scheme. */
    private ColorTheme colorTheme;

    /** the color theme drawables. */
    private ColorDrawable bgDrawable, topLeftHandle;

    // Touch detection
    /** The touch slop. */
    private int touchSlop;

    /** the time of the last touch down. */
    private long downTime;

    // Scale and rotate gesture detectors: one pair for the view, one pair for the bottom right handle
    /** The scale detector. */
    private ScaleGestureDetector scaleDetector, arrowScaleDetector;

    /** The gesture detector. */
    private RotateGestureDetector gestureDetector, arrowGestureDetector;

    /** The multi touch indicator. */
    private boolean multiTouch;

    /**
     * create Image View, and this handles placement.
     *
     * @param context the context
     */
    public FlagView(Context context) {
        super(context);
        initView();
    }

    /**
     * create image view that handles placement.
     *
     * @param context the context
     * @param attrs the attrs
     */

    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * create image view with handle placement.
     *
     * @param context the context
     * @param attrs attribute
     * @param defStyle the def style
     */
    public FlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    // UI Initialize
    /**
     * set color theme.
     */

    private void setColorTheme(ColorTheme colorTheme) {
        // New drawables replace the old ones but keep their bounds. Bounds are otherwise set only
        // on layout and movement, so a fresh drawable would have empty bounds until the next
        // gesture. On the first call both drawables are null, and nothing is copied.
        this.colorTheme = colorTheme;

        // copy the bounds: bgDrawable can be null
        Rect bounds = bgDrawable == null ? null : bgDrawable.copyBounds();
        bgDrawable = new ColorDrawable(colorTheme.getBgColor());
        if (bounds != null) {
            bgDrawable.setBounds(bounds);
        }

        // copy the bounds: topLeftHandle shape
        bounds = topLeftHandle == null ? null : topLeftHandle.copyBounds();
        topLeftHandle = new ColorDrawable(colorTheme.getColor());
        if (bounds != null) {
            topLeftHandle.setBounds(bounds);
        }

        arrowPaint.setColor(colorTheme.getArrowColor());
        invalidate();

    }

    /**
     * Set up the frame, theme, arrow paint and gesture detectors.
     */
    private void initView() {
        // Used on ACTION_UP to tell a tap on the top left handle from a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The frame is a 63 dp square at the origin; onLayout centres it in the view.
        float size = DimenBean.dpToPx(getContext(), 63.0F);
        frameRect.set(0, 0, size, size);
        setColorTheme(ColorTheme.GREEN);

        bottomRightHandle = getResources().getDrawable(R.drawable.edit_flag_operate_icon);

        arrowPaint.setStrokeWidth(DimenBean.dpToPx(getContext(), 8.0F));
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        arrowPaint.setStyle(Paint.Style.STROKE);

        // create detectors for the view, and detectors for dragging the bottom right handle
        scaleDetector = createScaleDetector();
        gestureDetector = createGestureDetector();
        arrowScaleDetector = createScaleDetector();
        arrowGestureDetector = createGestureDetector();

    }

    /**
     * Applies the layer workaround on API level 16.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This applies on exactly API level 16, not on any other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            LayerTypeHelper.setSoftwareLayerIfAccelerated(this);
        }
    }

    /**
     * Creates a scale gesture detector for placing the flag.
     *
     * @return the scale gesture detector and listeners
     */
    private ScaleGestureDetector createScaleDetector() {
        ScaleGestureDetector sd = new ScaleGestureDetector(getContext(), new FlagScaleListener(this));

        // Lower the detector's touch size and span thresholds
        ClassInstantiator.setField(sd, "mTouchMinMajor", 1);
        // Lowering these thresholds lets the detector report scaling for small touches and for
        // pointers very close together. They are set by field name on the detector.
        ClassInstantiator.setField(sd, "mMinSpan", 0);

        return sd;
    }

    /**
     * create gesture detector.
     *
     * @return the gesture detector
     */
    private RotateGestureDetector createGestureDetector() {
        return new RotateGestureDetector(getContext(), new FlagRotateListener(this));
    }

    /**
     * Layout the handles and flag: update how to see the flag.
     */
    private void layoutHandles() {
        // These are frame coordinates. onDraw draws this drawable through imageMatrix.
        bgDrawable.setBounds((int) frameRect.left, (int) frameRect.top, (int) frameRect.right,
                (int) frameRect.bottom);

        // For example, 9 dp at density 2 is 18 px. A touch counts as on a handle within 1.5 times
        // this, here 27 px.
        handleRadius = DimenBean.dpToPx(getContext(), 9.0F);
        topLeftHandle.setBounds((int) (frameRect.left - handleRadius),
                (int) (frameRect.top - handleRadius), (int) (frameRect.left + handleRadius),
                (int) (frameRect.top + handleRadius));

        topLeftPoint.set(frameRect.left, frameRect.top);

        bottomHandleRadius = handleRadius;
        bottomRightHandle.setBounds((int) (frameRect.right - bottomHandleRadius),
                (int) (frameRect.bottom - bottomHandleRadius),
                (int) (frameRect.right + bottomHandleRadius),
                (int) (frameRect.bottom + bottomHandleRadius));

        bottomRightPoint.set(frameRect.right, frameRect.bottom);

        // The padding keeps the round-capped stroke inside the frame. For example, at density 2 it
        // is 20 + 16 / 2 = 28 px.
        int arrowPadding = DimenBean.dpToPx(getContext(), 10.0F) + ((int) arrowPaint.getStrokeWidth())
                / 2;
        int arrowUpPadding = DimenBean.dpToPx(getContext(), 2.0F);
        arrowPath.reset();
        // The path runs along the top edge to the right corner and down the right edge. It also
        // has a diagonal from the top right to the bottom left.
        arrowPath.moveTo(frameRect.left + arrowPadding + arrowUpPadding, frameRect.top
                + arrowPadding);
        arrowPath.lineTo(frameRect.right - arrowPadding, frameRect.top + arrowPadding);
        arrowPath.lineTo(frameRect.right - arrowPadding, frameRect.bottom - arrowPadding
                - arrowUpPadding);
        Path arrowHead = new Path();
        arrowHead.moveTo(frameRect.right - arrowPadding, frameRect.top + arrowPadding);
        arrowHead.lineTo(frameRect.left + arrowPadding, frameRect.bottom - arrowPadding);
        arrowPath.addPath(arrowHead);
        // Resetting discards any earlier pan, zoom and rotation. zoomBy(1) scales nothing but
        // still runs the limit and fit steps and places the handles.
        imageMatrix.reset();
        zoomBy(1);
    }

    // Scale and Drag Gesture Listeners

    /**
     * Handles scaling with two fingers and dragging with one finger. Tapping the top left handle switches the color
     * theme, dragging the bottom right handle scales and rotates, and dragging elsewhere pans.
     *
     * @param e the touch event
     * @return true, if successful
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pass event regardless of type.
        scaleDetector.onTouchEvent(e);
        // Both view detectors see every event before the mode logic below.
        gestureDetector.onTouchEvent(e);

        // Preempt scrolling
        if (scaleDetector.isInProgress()) {
            return true;
        }

        int pointerCount = MotionEventCompat.getPointerCount(e);
        // While two or more pointers are down, only the detectors act; no pan or handle mode runs.
        if (pointerCount >= 2) {
            multiTouch = true;
            return true;
        }

        touchX = e.getX();
        touchY = e.getY();

        if (multiTouch) {
            // we just came out of multi touch
            multiTouch = false;

            // set the last touch so we don't jump in the view
            lastTouchX = touchX;
            lastTouchY = touchY;
        }

        final int actionCode = e.getAction();

        switch (actionCode) {
            // detect touch down
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                downTime = SystemClock.uptimeMillis();
                // The top left handle is tested first, so it wins when both hit areas overlap.
                if (ViewBean.distance(topLeftHandleRect.centerX(), topLeftHandleRect.centerY(), downX, downY)
                        < handleRadius * 1.5f) {

                    // a tap on the top left handle may change the flag color
                    dragMode = DRAG_SCHEME;

                } else if (ViewBean.distance(bottomRightHandleRect.centerX(), bottomRightHandleRect.centerY(),
                        downX, downY) < bottomHandleRadius * 1.5f) {
                    dragMode = DRAG_NUB;

                    // The copy of the down event is moved to the top left handle, acting as a
                    // first finger fixed there. The real finger then becomes the second pointer.
                    MotionEvent ue = MotionEvent.obtain(e);
                    ue.setLocation(topLeftHandleRect.centerX(), topLeftHandleRect.centerY());

                    // Encapsulate bottom right corner in a two-pointer multi-touch event
                    // so we can use the scale and rotate gestures to manipulate the arrow too.
                    arrowScaleDetector.onTouchEvent(ue);
                    arrowGestureDetector.onTouchEvent(ue);

                    ue = MotionEventFactory.createTwoPointerEvent(downTime,
                            MotionEvent.ACTION_POINTER_DOWN, topLeftHandleRect.centerX(),
                            topLeftHandleRect.centerY(), e.getX(), e.getY());
                    arrowScaleDetector.onTouchEvent(ue);
                    arrowGestureDetector.onTouchEvent(ue);
                } else {
                    dragMode = DRAG_NONE;
                }
                break;

            // finish a tap or a handle drag
            case MotionEvent.ACTION_UP:
                if (dragMode == DRAG_SCHEME) {
                    // update the drawable if this was a tap/click: TAP to switch the color
                    if (ViewBean.distance(downX, downY, touchX, touchY) < touchSlop) {
                        // change between green and red:
                        setColorTheme(colorTheme == ColorTheme.GREEN ? ColorTheme.RED : ColorTheme.GREEN);

                    }
                } else if (dragMode == DRAG_NUB) {

                    // Clean up the scale and rotate gestures
                    // Special Multi Touch Up event
                    MotionEvent ue = MotionEventFactory.createTwoPointerEvent(downTime,
                            MotionEvent.ACTION_POINTER_UP, topLeftHandleRect.centerX(),
                            topLeftHandleRect.centerY(), e.getX(), e.getY());
                    arrowScaleDetector.onTouchEvent(ue);
                    arrowGestureDetector.onTouchEvent(ue);

                    // Normal Up event
                    arrowScaleDetector.onTouchEvent(e);
                    arrowGestureDetector.onTouchEvent(e);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Pass scale and rotation events to arrow gestures if bottom handle is being dragged
                // to achieve scale and rotation gestures.
                if (dragMode == DRAG_NUB) {
                    // Special Multi-Touch Move with the top left handle as the first touch
                    MotionEvent me = MotionEventFactory.createTwoPointerEvent(downTime,
                            MotionEvent.ACTION_MOVE, topLeftHandleRect.centerX(),
                            topLeftHandleRect.centerY(), e.getX(), e.getY());
                    arrowScaleDetector.onTouchEvent(me);
                    arrowGestureDetector.onTouchEvent(me);
                } else if (dragMode == DRAG_NONE && (touchX != lastTouchX || touchY != lastTouchY)) {

                    // Only drag if we are not already performing an action
                    pan(touchX - lastTouchX, touchY - lastTouchY);
                }
                break;

            default:
                break;
        }

        // Updated on every event, so the next move delta is relative to this one.
        lastTouchX = touchX;
        lastTouchY = touchY;
        return true;
    }

    // Transformation Utilities

    /**
     * Lay out the frame and handles, centering the frame in the view.
     *
     * @param changed the changed and requiring layout
     * @param l left
     * @param t top
     * @param r right
     * @param b bottom
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Center the frame in the view.
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        ViewBean.centerRectOn(frameRect, viewRect);

        // Calculate the scale and offset that fit the drawable into the view. With no drawable
        // yet there is nothing to fit; setting one lays the view out again.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        imageScale = Math.max(drawable.getIntrinsicWidth() * 1f / getWidth(),
                drawable.getIntrinsicHeight() * 1f / getHeight());
        // Continuing the example, offsetX = (500 - 500) * 0.5 + 0.5 = 0 and offsetY = (500 - 250)
        // * 0.5 + 0.5 = 125. The + 0.5 rounds the value.
        imageOffsetX = (int) ((getWidth() - drawable.getIntrinsicWidth() / imageScale) * 0.5f + 0.5f);
        imageOffsetY = (int) ((getHeight() - drawable.getIntrinsicHeight() / imageScale) * 0.5f + 0.5f);

        // imageRect set
        imageRect = new RectF(imageOffsetX, imageOffsetY, getWidth() - imageOffsetX, getHeight()
                - imageOffsetY);

        // The base scale is the largest frame scale that still fits in the image.
        baseScale = Math.min(imageRect.width() * 1f / frameRect.width(),
                imageRect.height() * 1f / frameRect.height());

        // The frame is recentred on every layout, and layoutHandles then resets the matrix and
        // fits the frame to this layout's image rect and base scale.
        layoutHandles();

        // zoom limit derived from the handle radii
        zoomLimit = 1.5f * (handleRadius + bottomHandleRadius) / frameRect.width();

    }

    /**
     * Transform the given matrix and use it to place the given handle view and matching position rect on top of the
     * given point.
     *
     * @param matrix the matrix
     * @param point the point
     * @param radius the radius
     * @param rect the rect
     * @param handle the handle
     */
    public void placeHandle(Matrix matrix, PointF point, float radius, RectF rect, Drawable handle) {

        // The point is mapped from frame coordinates into view coordinates. The handle becomes a
        // square of side 2 * radius around it, and rect keeps a copy for hit testing in
        // onTouchEvent.
        PointF pointInView = new PointF();
        ViewBean.mapPoint(matrix, pointInView, point);
        float dX = pointInView.x - radius;
        float dY = pointInView.y - radius;

        handle.setBounds((int) dX, (int) dY, (int) (pointInView.x + radius), (int) (pointInView.y + radius));

        rect.set(handle.getBounds());

    }

    /**
     * Move the frame and the image together.
     *
     * @param dX the d x: x axis to translate
     * @param dY the d y: y axis to translate
     */
    public void pan(float dX, float dY) {

        // The translation is in view coordinates; fitMatrixInside then clamps the frame to the
        // image.
        imageMatrix.postTranslate(dX, dY);

        ViewBean.fitMatrixInside(imageMatrix, frameRect, imageRect);
        placeHandle(imageMatrix, topLeftPoint, handleRadius, topLeftHandleRect, topLeftHandle);
        placeHandle(imageMatrix, bottomRightPoint, bottomHandleRadius, bottomRightHandleRect,
                bottomRightHandle);

        invalidate();
    }

    /**
     * Apply a scale to the frame. The scale is limited and the frame is kept inside the image.
     *
     * @param scale the scale
     */
    public void zoomBy(float scale) {

        // build the rect
        final RectF mappedFrame = new RectF(frameRect);
        // map the frame into view coordinates
        imageMatrix.mapRect(mappedFrame);

        imageMatrix.postScale(scale, scale, mappedFrame.centerX(), mappedFrame.centerY());

        // limit the scale
        ViewBean.limitMatrixScale(imageMatrix, frameRect, zoomLimit, baseScale);
        ViewBean.fitMatrixInside(imageMatrix, frameRect, imageRect);

        // This is used to draw the handles, update their positions
        placeHandle(imageMatrix, topLeftPoint, handleRadius, topLeftHandleRect, topLeftHandle);
        placeHandle(imageMatrix, bottomRightPoint, bottomHandleRadius, bottomRightHandleRect,
                bottomRightHandle);

        invalidate();
    }

    /**
     * Rotate the frame around its center. The scale is limited and the frame is kept inside the image.
     *
     * @param degrees the degrees
     */
    public void rotateBy(float degrees) {
        // get the rect
        final RectF mappedFrame = new RectF(frameRect);
        // map the frame into view coordinates
        imageMatrix.mapRect(mappedFrame);
        // do the rotate
        imageMatrix.postRotate(degrees, mappedFrame.centerX(), mappedFrame.centerY());

        // Rotation is followed by the same scale limit and fit as zoomBy.
        ViewBean.limitMatrixScale(imageMatrix, frameRect, zoomLimit, baseScale);
        ViewBean.fitMatrixInside(imageMatrix, frameRect, imageRect);

        placeHandle(imageMatrix, topLeftPoint, handleRadius, topLeftHandleRect, topLeftHandle);
        placeHandle(imageMatrix, bottomRightPoint, bottomHandleRadius, bottomRightHandleRect,
                bottomRightHandle);

        invalidate();

    }

    /**
     * Render the scheme: bitmap.
     *
     * @return the bitmap holding the image
     */
    public Bitmap captureBitmap() {
        Bitmap result = null;
        // This returns null with no drawable. The drawable must be a BitmapDrawable for the cast.
        // The result has the bitmap's pixel size.
        if (getDrawable() != null) {
            Bitmap sourceBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Together these map a view point p to (p - offset) * imageScale. In the earlier
            // example, view y 125 lands at bitmap y 0 and view x 250 at bitmap x 500.
            canvas.scale(imageScale, imageScale, 0, 0);
            canvas.translate(-imageOffsetX, -imageOffsetY);

            // While exporting, onDraw skips the background and the handles, so only the image and
            // the arrow reach the bitmap.
            exporting = true;
            onDraw(canvas);
            exporting = false;
        }
        return result;

    }

    /**
     * Draws the image, the frame background and arrow, and the handles unless exporting.
     *
     * @param canvas the canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
        // The matrix applies only between save and restore, to the background and the arrow. The
        // handles are drawn afterwards because placeHandle already put them in view coordinates.
        int layer = canvas.save();
        // Draw the background color drawable and the arrow with the image matrix
        canvas.concat(imageMatrix);
        if (!exporting) {
            ViewBean.drawColorDrawable(canvas, bgDrawable);
        }
        // The filter covers the image drawn by super.onDraw and is cleared before the arrow is
        // drawn.
        canvas.setDrawFilter(null);
        canvas.drawPath(arrowPath, arrowPaint);

        canvas.restoreToCount(layer);
        if (!exporting) {
            // The handles are already placed in view coordinates.
            ViewBean.drawColorDrawable(canvas, topLeftHandle);
            bottomRightHandle.draw(canvas);
        }
    }

}
