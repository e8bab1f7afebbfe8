/*
 * An ImageView that lays a crop frame over the fitted image and lets the user drag it, resize it
 * by a corner or pinch it, and then cuts out the framed pixels. onLayout finds where the drawable
 * sits and calls initCrop, which builds the frame points. Each touch goes through
 * dispatchTouchEvent: resolveTouchMode picks a mode, moveCrop or scaleCrop computes a step clamped
 * by CropClamp, and applyMatrix folds that step into one accumulated Matrix. mappedPoints and
 * mappedRect are re-derived from the fixed cropPoints and cropRect after every step and drive hit
 * tests, drawing and the final crop. onDraw dims the image outside the frame and draws corner
 * circles and a 3×3 grid.
 */
package com.baidu.dsocial.ui.view.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import com.baidu.dsocial.basicapi.ui.DimenBean;

public class CropImageView extends ImageView {
    /**
     * One step's translation, which applyMatrix posts onto matrix; it is not a running offset.
     */
    private float translateX = 0f;
    private float translateY = 0f;
    /**
     * One step's scale factors around scalePivot; 1 leaves that axis unchanged.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private Point scalePivot = new Point();
    /**
     * Mode chosen for the previous event; resolveTouchMode reads it, so a move after a down inside
     * the frame (mode 3) becomes a drag.
     */
    public int touchMode = -1;

    /**
     * Point index of the touched handle: 0, 3, 6 and 9 are corners, 12 is the center, and -1 means
     * none.
     */
    public int activeHandle = -1;

    private Bitmap maskBitmap = null;
    private Bitmap shadowBitmap;
    private Paint bitmapPaint;
    private Paint clearPaint;
    private Paint borderPaint;
    private Path cropPath = new Path();
    private RectF cropRect;
    private RectF mappedRect;
    /**
     * Untransformed frame, 13 x,y pairs laid out by initCrop; gestures never edit it and live only
     * in matrix.
     */
    private float[] cropPoints;
    /**
     * cropPoints passed through matrix; hit tests, pivots and drawing all read these.
     */
    private float[] mappedPoints;
    private Matrix matrix;

    private int cropWidth;
    private int cropHeight;
    private int handleRadius;

    /**
     * dragPoint sums finger movement; prevDragPoint holds its value from the previous move, so
     * their difference is one event's delta.
     */
    private Point dragPoint;
    private Point prevDragPoint;

    private int imageWidth;
    private int imageHeight;

    private float touchAngle;
    private float rotationOffset;

    private float imageLeft;
    private float imageTop;
    private int viewHeight;
    private int viewWidth;

    private void initCrop() {
        this.handleRadius = DimenBean.dpToPx(getContext(), 10.0f);

        this.cropWidth = DimenBean.dpToPx(getContext(), 250.0f);
        this.cropHeight = DimenBean.dpToPx(getContext(), 250.0f);
        // An image narrower or shorter than 250 dp shrinks the frame to a square of its shorter
        // side: a 600×200 px image with 250 dp at 750 px gives a 200×200 frame.
        if (this.imageWidth <= this.cropWidth || this.imageHeight <= this.cropHeight) {
            this.cropHeight = Math.min(this.imageHeight, this.imageWidth);
            this.cropWidth = this.cropHeight;
        }
        // Centers the frame in the view using integer division: with a 750 px frame in a 1080 px
        // view, (750 − 1080) / 2 = −165, so offsetX is 165.
        float offsetX = Math.abs((this.cropWidth - this.viewWidth) / 2);
        float offsetY = Math.abs((this.cropHeight - this.viewHeight) / 2);
        // 12 border points clockwise from the top-left corner (corners at indices 0, 3, 6, 9), followed by the center
        this.cropPoints = new float[]{offsetX, offsetY, offsetX + this.cropWidth / 3, offsetY, offsetX + this.cropWidth / 3 * 2, offsetY, offsetX + this.cropWidth, offsetY, offsetX + this.cropWidth, offsetY + this.cropHeight / 3, offsetX + this.cropWidth, offsetY + this.cropHeight / 3 * 2, offsetX + this.cropWidth, offsetY + this.cropHeight, offsetX + this.cropWidth / 3 * 2, offsetY + this.cropHeight, offsetX + this.cropWidth / 3, offsetY + this.cropHeight, offsetX, offsetY + this.cropHeight, offsetX, offsetY + this.cropHeight / 3 * 2, offsetX, offsetY + this.cropHeight / 3, offsetX + this.cropWidth / 2, offsetY + this.cropHeight / 2};
        // Same length as cropPoints, as mapPoints requires.
        this.mappedPoints = this.cropPoints.clone();
        this.cropRect = new RectF(offsetX, offsetY, this.cropWidth + offsetX, offsetY + this.cropHeight);
        this.mappedRect = new RectF();
        // Every layout reruns this method with a fresh identity matrix, so earlier gestures are
        // dropped.
        this.matrix = new Matrix();
        this.dragPoint = new Point((int) offsetX + this.cropWidth / 2, (int) offsetY + this.cropHeight / 2);
        this.prevDragPoint = new Point((int) offsetX + this.cropWidth / 2, (int) offsetY + this.cropHeight / 2);
        this.lastTouch = new Point(0, 0);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setColor(Color.WHITE);
        this.clearPaint = new Paint();
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.clearPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.borderPaint.setAntiAlias(true);
        // buildShadow depends on viewWidth, viewHeight, imageLeft and imageTop, which onLayout
        // sets before calling here.
        buildShadow();
        // Mode -1 posts nothing; it only maps the points and rect through the identity matrix.
        applyMatrix(-1);
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * post calls append to the running matrix: mode 0 translates, 1 scales about scalePivot, and 2
     * rotates about the mapped center (point 12).
     */
    private void applyMatrix(int actionMode) {
        switch (actionMode) {
            case 0:
                this.matrix.postTranslate(this.translateX, this.translateY);
                break;
            case 1:
                this.matrix.postScale(this.scaleX, this.scaleY, this.scalePivot.x, this.scalePivot.y);
                break;
            case 2:
                this.matrix.postRotate(this.touchAngle - this.rotationOffset, this.mappedPoints[24], this.mappedPoints[25]);
                break;
        }
        // Always maps from the untouched originals, so each step counts once.
        this.matrix.mapPoints(this.mappedPoints, this.cropPoints);
        this.matrix.mapRect(this.mappedRect, this.cropRect);
    }

    private boolean isInsideCrop(int x, int y) {
        return this.mappedRect.contains(x, y);
    }

    /**
     * Modes are 0 drag the crop, 1 resize by a corner, 3 touched or idle, 4 two-finger pinch, and
     * -1 before any touch. Pointer down and cancel match no case and keep the current mode; a
     * pointer up ends a pinch as the last finger's up does.
     */
    private int resolveTouchMode(MotionEvent event) {
        int action = 3;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int mode = this.touchMode;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the frame and its handles keeps the previous mode; because every
                // up leaves touchMode at 3, a later outside down also yields 3.
                this.activeHandle = findActiveHandle(x, y);
                if (this.activeHandle != -1 || isInsideCrop(x, y)) {
                    mode = 3;
                }
                action = mode;
                // Turns a leftover drag mode 0 into 3 when the down lands outside the frame.
                if (action == 0 && !this.mappedRect.contains(x, y)) {
                    return 3;
                }
                return action;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Clearing lastPinchDistance makes the next pinch record a new baseline instead of
                // comparing against an old spread.
                this.lastRotation = this.rotationOffset;
                this.rotationOffset = 0.0f;
                this.lastPinchDistance = 0.0f;
                return 3;
            case MotionEvent.ACTION_MOVE:
                // One finger: a corner handle (0 to 9) resizes; the center handle or a touch
                // inside the frame, which set mode 3 on down, drags.
                if (event.getPointerCount() == 1) {
                    if (this.activeHandle > -1 && this.activeHandle < 12) {
                        return 1;
                    }
                    if (this.touchMode == 3) {
                        return 0;
                    }
                } else if (event.getPointerCount() == 2) {
                    return 4;
                }
                break;
        }
        return mode;
    }

    /**
     * Tests a square of ±2 handle radii around the touch against each handle point and returns the
     * first hit.
     */
    private int findActiveHandle(int x, int y) {
        Rect testRect = new Rect(x - (this.handleRadius * 2), y - (this.handleRadius * 2), (this.handleRadius * 2) + x, (this.handleRadius * 2) + y);
        // A step of 6 floats visits every third point: corners 0, 3, 6, 9 and then the center 12,
        // so corners win over the center.
        for (int i = 0; i < this.mappedPoints.length; i += 6) {
            if (testRect.contains((int) this.mappedPoints[i], (int) this.mappedPoints[i + 1])) {
                return i / 2;
            }
        }
        return -1;
    }

    /**
     * Previous event's coordinates; moveCrop subtracts them to get finger movement.
     */
    private Point lastTouch;
    private float lastRotation = 0f;
    /**
     * Pinch spread at the last scaled frame; 0 means no baseline yet.
     */
    private float lastPinchDistance = 0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int mode = resolveTouchMode(event);
        switch (mode) {
            case 0:
                moveCrop(x, y);
                break;
            case 1:
                scaleCrop(event);
                break;
            case 4:
                scaleCrop(event);
                break;
        }
        // Stored only after handling, so moveCrop and resolveTouchMode see the previous event's
        // values.
        this.lastTouch.x = x;
        this.lastTouch.y = y;
        this.touchMode = mode;
        invalidate();
        return true;
    }

    private void moveCrop(int x, int y) {
        this.dragPoint.x += x - this.lastTouch.x;
        this.dragPoint.y += y - this.lastTouch.y;
        this.translateX = this.dragPoint.x - this.prevDragPoint.x;
        this.translateY = this.dragPoint.y - this.prevDragPoint.y;

        // If the finger moves 15 px right but the frame is 5 px from the image's right edge, the
        // posted translation becomes 5. dragPoint keeps the full, unclamped movement.
        ScaleResult scaleResult = CropClamp.clampTranslation(this.mappedRect, this.translateX, this.translateY,imageWidth,imageHeight,imageLeft,imageTop);

        this.translateX = scaleResult.getScaleX();
        this.translateY = scaleResult.getScaleY();

        this.prevDragPoint.x = this.dragPoint.x;
        this.prevDragPoint.y = this.dragPoint.y;
        applyMatrix(0);
    }

    private void scaleCrop(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float pivotX = 0.0f;
        float pivotY = 0.0f;
        if (this.activeHandle != -1) {
            int index = this.activeHandle * 2;
            float handleX = this.mappedPoints[index];
            float handleY = this.mappedPoints[index + 1];
            // The pivot is the opposite corner: handle 0 uses point 6, 3 uses 9, 6 uses 0, and 9
            // uses 3.
            if (this.activeHandle == 0) {
                pivotX = this.mappedPoints[12];
                pivotY = this.mappedPoints[13];
            }
            if (this.activeHandle == 3) {
                pivotX = this.mappedPoints[18];
                pivotY = this.mappedPoints[19];
            }
            if (this.activeHandle == 6) {
                pivotX = this.mappedPoints[0];
                pivotY = this.mappedPoints[1];
            }
            if (this.activeHandle == 9) {
                pivotX = this.mappedPoints[6];
                pivotY = this.mappedPoints[7];
            }
            // Compares horizontal and vertical distances only: pivot x 100, handle x 300 and
            // finger x 350 give scaleX 250 / 200 = 1.25. Once applied, the handle sits under the
            // finger, so the next ratio starts from the new size.
            this.scaleX = PointMath.distance(new PointF(x, 0.0f), new PointF(pivotX, 0.0f)) / PointMath.distance(new PointF(handleX, 0.0f), new PointF(pivotX, 0.0f));
            this.scaleY = PointMath.distance(new PointF(0.0f, y), new PointF(0.0f, pivotY)) / PointMath.distance(new PointF(0.0f, handleY), new PointF(0.0f, pivotY));


            ScaleResult scaleResult = CropClamp.clampHandleScale(event, this.activeHandle, this.mappedRect,
            this.scaleX,
            this.scaleY, imageWidth, imageHeight, new PointF(pivotX, pivotY), imageLeft, imageTop);

            this.scaleX = scaleResult.getScaleX();
            this.scaleY = scaleResult.getScaleY();
        }


        // With two fingers this block overrides the handle block's factors and pivot; it scales
        // about the midpoint of corners 0 and 6, the frame center.
        if (event.getPointerCount() == 2) {
            PointF pinchCenter = PointMath.midpoint(new PointF(this.mappedPoints[0], this.mappedPoints[1]), new PointF(this.mappedPoints[12], this.mappedPoints[13]));
            pivotX = pinchCenter.x;
            pivotY = pinchCenter.y;
            // Spread between pointer 0, read as x and y above, and pointer 1.
            float distance = PointMath.distance(new PointF(x, y), new PointF(event.getX(1), event.getY(1)));
            // The first two-finger frame only records the distance. Later frames scale by the
            // ratio to the previous frame, because matrix already holds the earlier steps; an
            // unchanged distance scales by 1.
            if (this.lastPinchDistance == 0.0f) {
                this.scaleX = 1.0f;
                this.scaleY = 1.0f;
                this.lastPinchDistance = distance;
            } else if (this.lastPinchDistance != 0.0f && this.lastPinchDistance != distance) {
                this.scaleX = distance / this.lastPinchDistance;
                this.scaleY = distance / this.lastPinchDistance;
                this.lastPinchDistance = distance;
            } else {
                this.scaleX = 1.0f;
                this.scaleY = 1.0f;
            }


            ScaleResult scaleResult = CropClamp.clampPinchScale(this.mappedRect,
                    this.scaleX,
                    this.scaleY, imageWidth, imageHeight, new PointF(pinchCenter.x, pinchCenter.y), imageLeft, imageTop);

            this.scaleY = scaleResult.getScaleY();
            this.scaleX = scaleResult.getScaleX();
        }



        // Runs after the image bounds, so the 30 dp minimum wins when the two conflict.
        ScaleResult scaleResult = CropClamp.clampMinSize(getContext(), this.scaleX,
                this.scaleY, this.mappedRect);

        this.scaleX = scaleResult.getScaleX();
        this.scaleY = scaleResult.getScaleY();

        // Pivot is truncated to whole pixels because scalePivot is a Point.
        this.scalePivot.x = (int) pivotX;
        this.scalePivot.y = (int) pivotY;
        applyMatrix(1);
    }

    private boolean showOverlay = true;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // imageWidth stays 0 until onLayout has seen a drawable, which keeps drawing away from the
        // null bitmaps and points.
        if (this.showOverlay && imageWidth != 0) {
            // The offscreen layer limits the DST_OUT erase to the shadow, so the image underneath
            // shows through the frame.
            int saveCount = canvas.saveLayer(0.0f, 0.0f, this.viewWidth, this.viewHeight, null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG);
            buildMask();
            this.bitmapPaint.setAlpha(150);
            canvas.drawBitmap(this.shadowBitmap, 0.0f, 0.0f, this.bitmapPaint);
            this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The mask is drawn opaque, so the crop area is erased whole.
            this.bitmapPaint.setAlpha(255);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.bitmapPaint);
            this.bitmapPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
            drawHandles(canvas);
            drawGrid(canvas);
        }
    }

    /**
     * A black rectangle over the centered image area, with equal insets on both sides; onDraw
     * draws it at alpha 150.
     */
    private void buildShadow() {
        this.shadowBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);


        Canvas c = new Canvas(this.shadowBitmap);
        RectF imageArea = new RectF(imageLeft, imageTop, viewWidth - imageLeft, viewHeight - imageTop);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        c.drawRect(imageArea, paint);
    }

    /**
     * Rebuilt every frame to follow the current frame shape; the old bitmap is recycled first to
     * release its pixels.
     */
    private void buildMask() {
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        this.maskBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(this.maskBitmap);
        Paint paint = new Paint();
        this.cropPath = new Path();
        this.cropPath.reset();
        // Fills the quadrilateral through the four mapped corners (points 0, 3, 6, 9) with the
        // default opaque black fill.
        this.cropPath.moveTo(this.mappedPoints[0], this.mappedPoints[1]);
        this.cropPath.lineTo(this.mappedPoints[6], this.mappedPoints[7]);
        this.cropPath.lineTo(this.mappedPoints[12], this.mappedPoints[13]);
        this.cropPath.lineTo(this.mappedPoints[18], this.mappedPoints[19]);
        this.cropPath.close();
        c.drawPath(this.cropPath, paint);
    }

    private void drawHandles(Canvas canvas) {
        // i takes the values 0, 6, 12 and 18, the four corners; the center at index 24 gets no
        // circle.
        for (int i = 0; i < 20; i += 6) {
            canvas.drawCircle(this.mappedPoints[i], this.mappedPoints[i + 1], this.handleRadius, this.borderPaint);
        }
    }

    /**
     * Draws the four outer edges, then verticals from points 1 to 8 and 2 to 7, then horizontals
     * from points 4 to 11 and 5 to 10, which splits the frame into thirds.
     */
    private void drawGrid(Canvas canvas) {
        canvas.drawLine(this.mappedPoints[0], this.mappedPoints[1], this.mappedPoints[6], this.mappedPoints[7], this.borderPaint);
        canvas.drawLine(this.mappedPoints[6], this.mappedPoints[7], this.mappedPoints[12], this.mappedPoints[13], this.borderPaint);
        canvas.drawLine(this.mappedPoints[12], this.mappedPoints[13], this.mappedPoints[18], this.mappedPoints[19], this.borderPaint);
        canvas.drawLine(this.mappedPoints[18], this.mappedPoints[19], this.mappedPoints[0], this.mappedPoints[1], this.borderPaint);
        canvas.drawLine(this.mappedPoints[2], this.mappedPoints[3], this.mappedPoints[16], this.mappedPoints[17], this.borderPaint);
        canvas.drawLine(this.mappedPoints[4], this.mappedPoints[5], this.mappedPoints[14], this.mappedPoints[15], this.borderPaint);
        canvas.drawLine(this.mappedPoints[8], this.mappedPoints[9], this.mappedPoints[22], this.mappedPoints[23], this.borderPaint);
        canvas.drawLine(this.mappedPoints[10], this.mappedPoints[11], this.mappedPoints[20], this.mappedPoints[21], this.borderPaint);
    }

    /**
     * The cutout uses mappedRect, the axis-aligned bounds of the frame, in view coordinates.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        this.showOverlay = false;
        // Renders the view without the overlay, shown again for the next frame, then cuts out
        // mappedRect truncated to whole pixels.
        onDraw(c);
        this.showOverlay = true;
        return Bitmap.createBitmap(bitmap, (int) this.mappedRect.left, (int) this.mappedRect.top, (int) this.mappedRect.right - (int) this.mappedRect.left, (int) this.mappedRect.bottom - (int) this.mappedRect.top);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // With no drawable yet there is nothing to fit; setting one lays the view out again.
        if (d == null) {
            return;
        }
        // Fit scale: a 2000×1000 drawable in a 1000×1000 view gives max(2, 1) = 2, so it is drawn
        // at 1000×500, with imageLeft 0 and imageTop 250.
        float scale = Math.max(d.getIntrinsicWidth() * 1.0f / getWidth(), d.getIntrinsicHeight() * 1.0f / getHeight());
        float drawableWidth = d.getIntrinsicWidth() / scale;
        float drawableHeight = d.getIntrinsicHeight() / scale;

        // Adding 0.5 before truncating rounds the margin to the nearest pixel.
        imageLeft = (int) ((getWidth() - drawableWidth) * 0.5f + 0.5f);
        imageTop = (int) ((getHeight() - drawableHeight) * 0.5f + 0.5f);
        viewHeight = getHeight();
        viewWidth = getWidth();

        // Image size comes from the view size minus margins on both sides: 1000 − 2 × 250 gives
        // imageHeight 500 in the example above.
        imageWidth = (int) (viewWidth - imageLeft * 2);
        imageHeight = (int) (viewHeight - imageTop * 2);

        initCrop();
        invalidate();
    }
}
