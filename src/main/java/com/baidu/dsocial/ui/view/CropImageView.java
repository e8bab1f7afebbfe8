/*
 * Draws a movable, resizable crop frame, starting as a 250dp square, over the image and cuts that
 * region out as a bitmap. The frame is 13 points: four corners, eight third-points on the edges
 * and the center. Both points and cropRect are always computed by mapping basePoints and baseRect
 * through one cumulative Matrix. dispatchTouchEvent asks resolveTouchMode what the gesture is;
 * dragCrop or scaleCrop then works out a per-event translate or scale, clamps it to the usable
 * area and posts it onto the matrix through applyMatrix. onDraw dims everything outside the frame
 * and draws handles and a 3x3 grid, and getCroppedBitmap reuses onDraw without that overlay.
 */
package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;

public class CropImageView extends ImageView {

    // 裁剪区域的平移量和缩放倍数
    private float translateX = 0;
    private float translateY = 0;
    private float scaleX = 1;
    private float scaleY = 1;
    private int cropWidth;
    private int cropHeight;

    private int handleRadius;
    private Point lastTouch;
    private Paint overlayPaint;
    private Paint clearPaint;
    private Paint borderPaint;
    private float[] points;// 当前变化的点的位置
    private float[] basePoints;// 基准位置即坐标的起始点
    private Matrix matrix;// 控制裁剪区域的缩放平移
    private RectF cropRect;// 要截取的区域
    private RectF baseRect;// 裁剪区域的初始位置

    // 可操作区域宽度高度
    private int viewWidth;
    private int viewHeight;
    private RectF viewRect = null;
    private Bitmap backgroundBitmap;
    private Bitmap cropMaskBitmap = null;
    private Path cropPath = new Path();
    private boolean showMask = true;
    /**
     * Pivot handed from scaleCrop to applyMatrix, truncated to whole pixels.
     */
    private Point scalePivot = new Point();
    private Point center;
    private Point lastCenter;

    private float angle;
    private float angleDelta;
    private float savedAngle = 0;
    private float lastDistance = 0;
    /**
     * Holds the mode resolved for the previous event, which resolveTouchMode starts from, so a
     * drag stays a drag across moves.
     */
    public int touchMode = -1;
    private static final int TOUCHMODE_TRANSLATE = 0;
    private static final int TOUCHMODE_SCALE = 1;
    private static final int TOUCHMODE_ROTATE = 2;
    private static final int TOUCHMODE_SELECTED = 3;
    private static final int TOUCHMODE_SCALE_XY = 4;
    /**
     * Point number of the handle under the finger at touch down (array index divided by two): 0,
     * 3, 6 or 9 for a corner, 12 for the center, -1 for none.
     */
    public int activeHandle = -1;
    private static final int HANDLE_LEFT_TOP = 0;
    private static final int HANDLE_RIGHT_TOP = 3;
    private static final int HANDLE_RIGHT_BOTTOM = 6;
    private static final int HANDLE_LEFT_BOTTOM = 9;

    /**
     * Both constructors run initView, which sets up geometry, paints and bitmaps.
     */
    public CropImageView(Context context) {
        super(context);

        initView();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {

        // The usable area is the screen minus 15dp on each side horizontally, and minus 100dp,
        // 52dp and the status bar vertically; it is fixed here and not taken from the view's
        // measured size.
        viewWidth = DimenBean.getScreenWidth(getContext()) - DimenBean.dpToPx(getContext(), 15) * 2;
        viewHeight = DimenBean.getScreenHeight(getContext()) - DimenBean.dpToPx(getContext(), 100)
                - DimenBean.dpToPx(getContext(), 52) - getStatusBarHeight();

        // 裁剪图片要显示到区域
        viewRect = new RectF(0, 0, viewWidth, viewHeight);

        // 操作点的半径
        handleRadius = DimenBean.dpToPx(getContext(), 10);
        // 裁剪区域大小
        cropWidth = DimenBean.dpToPx(getContext(), 250);
        cropHeight = DimenBean.dpToPx(getContext(), 250);

        // 初始化裁剪区域左上角坐标
        float left = Math.abs((cropWidth - viewWidth) / 2);
        // Integer division centers the frame: for a 1050 px wide area and a 750 px frame, left is
        // 150.
        float top = Math.abs((cropHeight - viewHeight) / 2);

        // 边框上12个点及中心点的起始位置
        basePoints = new float[] {
                left, top,
                left + cropWidth / 3, top,
                left + cropWidth / 3 * 2, top,
                left + cropWidth, top,
                left + cropWidth, top + cropHeight / 3,
                left + cropWidth, top + cropHeight / 3 * 2,
                left + cropWidth, top + cropHeight,
                left + cropWidth / 3 * 2, top + cropHeight,
                left + cropWidth / 3, top + cropHeight,
                left, top + cropHeight,
                left, top + cropHeight / 3 * 2,
                left, top + cropHeight / 3,
                left + cropWidth / 2, top + cropHeight / 2 };
        // Points are stored as x,y pairs clockwise from the top-left corner, so point n sits at
        // indices 2n and 2n+1: the corners are points 0, 3, 6 and 9, and the center is point 12 at
        // indices 24 and 25.
        points = basePoints.clone();

        baseRect = new RectF(left, top, left + cropWidth, top + cropHeight);
        cropRect = new RectF();

        matrix = new Matrix();
        // 裁剪区域中心初始点坐标
        center = new Point((int) left + cropWidth / 2, (int) top + cropHeight / 2);
        // lastCenter starts equal to center, so the first drag's translation is exactly the
        // finger's movement.
        lastCenter = new Point((int) left + cropWidth / 2, (int) top + cropHeight / 2);
        // 初始化滑动点
        lastTouch = new Point(0, 0);
        // 遮罩层Paint
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.WHITE);
        // 清除层Paint
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setAntiAlias(true);
        // 边框和网格Paint
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);

        initBitmaps();
        // With mode -1 no transform is posted; the call only fills points and cropRect from the
        // identity matrix, so cropRect equals baseRect before the first touch.
        applyMatrix(-1);

    }

    // 根据不同操作生成matrix
    private void applyMatrix(int mode) {

        switch (mode) {
            case TOUCHMODE_TRANSLATE:
                // Posting onto the existing matrix accumulates: translateX and scaleX/Y are
                // per-event deltas, not totals, so the frame's state lives only in matrix.
                matrix.postTranslate(translateX, translateY);
                break;

            case TOUCHMODE_SCALE:
                matrix.postScale(scaleX, scaleY, scalePivot.x, scalePivot.y);
                break;

            case TOUCHMODE_ROTATE:
                matrix.postRotate(angle - angleDelta, points[24], points[25]);
                break;
            default:
                break;
        }

        // 更新各点坐标
        matrix.mapPoints(points, basePoints);
        // 更新画框坐标
        matrix.mapRect(cropRect, baseRect);
    }

    // 判断是否落在裁剪区域内
    private boolean containsPoint(int x, int y) {
        return cropRect.contains(x, y);
    }

    // 判断按下时点的类型
    private int resolveTouchMode(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        int mode = touchMode;

        // A secondary-pointer down keeps the previous mode; a secondary-pointer up ends a pinch as
        // the last finger's up does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                activeHandle = findHandle(x, y);

                // A press outside both the frame and the handles selects nothing, so a drag from
                // there moves nothing.
                if (activeHandle != -1 || containsPoint(x, y)) {
                    mode = TOUCHMODE_SELECTED;
                } else {
                    mode = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting a finger resets lastDistance, so the next pinch starts by recording a
                // fresh spacing instead of jumping by the ratio to an old one.
                savedAngle = angleDelta;
                angleDelta = 0;
                lastDistance = 0;
                mode = TOUCHMODE_SELECTED;
                break;
            case MotionEvent.ACTION_MOVE:

                int pointerCount = event.getPointerCount();
                if (pointerCount == 1) {
                    // findHandle only yields the corners below 12, so these resize, while the
                    // center handle falls through to translation like a press inside the frame.
                    if (activeHandle > -1 && activeHandle < 12) {
                        // 缩放
                        mode = TOUCHMODE_SCALE;
                    } else if (touchMode == TOUCHMODE_SELECTED) {
                        // 移动
                        mode = TOUCHMODE_TRANSLATE;
                    }
                    break;
                } else if (pointerCount == 2) {
                    mode = TOUCHMODE_SCALE_XY;
                    break;
                }
            // Three or more pointers fall through here and keep the mode from the previous event.
            default:
                break;
        }
        return mode;
    }

    // 在2倍半径范围内查找手指附近的四个角点或中心点，返回其序号
    private int findHandle(int x, int y) {

        // The hit box is a square four handle radii wide centered on the finger; with a 10dp
        // radius, a corner counts within 20dp on each axis.
        int hitRadius = handleRadius * 2;
        Rect r = new Rect(x - hitRadius, y - hitRadius, x + hitRadius, y + hitRadius);

        // Stepping by 6 visits indices 0, 6, 12, 18 and 24, the four corners and the center; the
        // first hit wins, so the top-left corner takes priority where hit boxes overlap.
        for (int i = 0; i < points.length; i += 6) {
            if (r.contains((int) points[i], (int) points[i + 1])) {
                return i / 2;
            }
        }

        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // The local mode shadows the field and is written back at the end, so resolveTouchMode
        // always compares against the previous event's mode.
        int touchMode = resolveTouchMode(ev);

        switch (touchMode) {
            case TOUCHMODE_TRANSLATE:
                dragCrop(x, y);
                break;
            case TOUCHMODE_SCALE:
                scaleCrop(ev);
                break;

            // Both resize modes share scaleCrop, which tells one-finger handle drags from pinches
            // by the pointer count.
            case TOUCHMODE_SCALE_XY:
                scaleCrop(ev);
                break;

            default:
                break;
        }

        // lastTouch is updated on every event, including down, so the delta in dragCrop is always
        // measured from the previous event.
        lastTouch.x = x;
        lastTouch.y = y;
        this.touchMode = touchMode;
        this.invalidate();
        // Returning true consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    // 移动截图区域
    private void dragCrop(int x, int y) {
        center.x += x - lastTouch.x;
        center.y += y - lastTouch.y;
        // Since lastCenter is reset to center below, translateX and translateY equal this event's
        // finger movement.
        translateX = center.x - lastCenter.x;
        translateY = center.y - lastCenter.y;

        // 防止裁剪区域移出view边界
        if (cropRect.left + translateX <= 0) {// cropRect的left将超过view的左边界，修复translateX
            // This reduces to -cropRect.left: with left at 10 and a proposed -25, the shift
            // becomes -10 and the left edge lands at 0.
            translateX = translateX - (cropRect.left + translateX);
        }
        if (cropRect.right + translateX >= viewWidth) {// cropRect的right将超过view的右边界，修复translateX
            // The frame's right edge is placed exactly on viewWidth instead of crossing it.
            translateX = viewWidth - cropRect.right;
        }

        if (cropRect.top + translateY <= 0) {
            translateY = translateY - (cropRect.top + translateY);
        }
        if (cropRect.bottom + translateY >= viewHeight) {
            translateY = viewHeight - cropRect.bottom;
        }
        lastCenter.x = center.x;
        lastCenter.y = center.y;

        applyMatrix(TOUCHMODE_TRANSLATE);

    }

    private void scaleCrop(MotionEvent e) {
        float ex = e.getX();
        float ey = e.getY();
        float pivotX = 0;
        float pivotY = 0;
        // 计算缩放基准点和缩放倍数
        if (activeHandle != -1) {
            // 缩放基点为对角的点
            int index = activeHandle * 2;
            float handleX = points[index];
            float handleY = points[index + 1];
            // Each corner scales about the diagonally opposite corner (points 6, 9, 0 and 3 in
            // turn), so the far corner stays put while the dragged one follows the finger.
            if (activeHandle == HANDLE_LEFT_TOP) {
                pivotX = points[12];
                pivotY = points[13];
            }
            if (activeHandle == HANDLE_RIGHT_TOP) {
                pivotX = points[18];
                pivotY = points[19];
            }
            if (activeHandle == HANDLE_RIGHT_BOTTOM) {
                pivotX = points[0];
                pivotY = points[1];
            }
            if (activeHandle == HANDLE_LEFT_BOTTOM) {
                pivotX = points[6];
                pivotY = points[7];
            }

            // Per axis, the factor is the finger's distance from the pivot over the handle's:
            // pivot x 100, handle x 400 and finger x 460 give 360/300 = 1.2.
            float handleDistanceX = ViewBean.distance(handleX, 0, pivotX, 0);
            // 缩放倍数
            scaleX = ViewBean.distance(ex, 0, pivotX, 0) / handleDistanceX;

            float handleDistanceY = ViewBean.distance(0, handleY, 0, pivotY);
            scaleY = ViewBean.distance(0, ey, 0, pivotY) / handleDistanceY;

            // 如果当前点在右侧，放大后的宽度不应超过view右边界
            if (activeHandle == HANDLE_RIGHT_TOP || activeHandle == HANDLE_RIGHT_BOTTOM) {

                /* scaleX* cropRect.width >=viewWidth - cropRect.left */
                if (scaleX * (cropRect.right - cropRect.left) >= viewWidth - cropRect.left) {
                    // Caps the new width so the right edge reaches viewWidth at most: with left
                    // 100, width 300 and viewWidth 600, the cap is 500/300, about 1.67.
                    scaleX = (viewWidth - cropRect.left) / (cropRect.right - cropRect.left);
                }
            }
            if (activeHandle == HANDLE_LEFT_TOP
                    || activeHandle == HANDLE_LEFT_BOTTOM) {
                /* scaleX* cropRect.width >= cropRect.right */
                if (scaleX * (cropRect.right - cropRect.left) >= cropRect.right) {
                    // Growing leftward from the right edge, the width may reach cropRect.right at
                    // most, which puts the left edge at 0.
                    scaleX = cropRect.right / (cropRect.right - cropRect.left);
                }
            }
            if (activeHandle == HANDLE_LEFT_TOP
                    || activeHandle == HANDLE_RIGHT_TOP) {
                if (scaleY * (cropRect.bottom - cropRect.top) >= cropRect.bottom) {
                    // The same cap for upward growth: the height may reach cropRect.bottom,
                    // putting the top edge at 0.
                    scaleY = cropRect.bottom / (cropRect.bottom - cropRect.top);
                }
            }
            if (activeHandle == HANDLE_LEFT_BOTTOM
                    || activeHandle == HANDLE_RIGHT_BOTTOM) {
                /* scaleY* cropRect.height >= viewHeight - cropRect.top */
                if (scaleY * (cropRect.bottom - cropRect.top) >= viewHeight - cropRect.top) {
                    scaleY = (viewHeight - cropRect.top) / (cropRect.bottom - cropRect.top);
                }
            }
        }

        // With two fingers the pivot and both factors computed above are overwritten, so a pinch
        // ignores any handle grabbed at touch down.
        int touchPointCount = e.getPointerCount();
        // 双指缩放
        if (touchPointCount == 2) {
            // The pinch pivot is the midpoint of the top-left and bottom-right corners, the
            // frame's center, so the frame grows evenly in all directions.
            pivotX = (points[0] + points[12]) / 2;
            pivotY = (points[1] + points[13]) / 2;

            // ex and ey are pointer 0's coordinates, paired here with pointer 1 to get the finger
            // spacing.
            float distance = ViewBean.distance(ex, ey, e.getX(1), e.getY(1));
            // The first two-finger move only records the spacing. Later moves scale by the change
            // since the previous move, so 200 to 220 gives 1.1 on top of the current size, and an
            // unchanged spacing scales by 1.
            if (lastDistance == 0) {
                scaleX = 1;
                scaleY = 1;
                lastDistance = distance;
            } else if (lastDistance != 0 && lastDistance != distance) {
                scaleX = distance / lastDistance;
                scaleY = distance / lastDistance;
                lastDistance = distance;

            } else {
                scaleX = 1;
                scaleY = 1;
            }
            // 最大缩放
            if (scaleX * Math.abs(pivotX - cropRect.right) >= viewWidth - pivotX) {
                scaleX = (viewWidth - pivotX) / Math.abs(pivotX - cropRect.right);
                scaleY = scaleX;
            }
            if (scaleX * Math.abs(pivotX - cropRect.left) >= pivotX) {
                scaleX = pivotX / Math.abs(pivotX - cropRect.left);
                scaleY = scaleX;
            }
            if (scaleY * Math.abs(pivotY - cropRect.top) >= pivotY) {
                scaleY = pivotY / Math.abs(pivotY - cropRect.top);
                scaleX = scaleY;
            }
            if (scaleY * Math.abs(pivotY - cropRect.bottom) >= viewHeight - pivotY) {
                scaleY = (viewHeight - pivotY) / Math.abs(pivotY - cropRect.bottom);
                scaleX = scaleY;
            }
        }

        // 防止裁剪区域被缩小到30dp以下
        if (scaleX * Math.abs(cropRect.left - cropRect.right) < DimenBean.dpToPx(getContext(), 30)) {
            // The floor is applied last, so it overrides the edge caps: for a 100 px wide frame
            // where 30dp is 90 px, the factor cannot go below 0.9.
            scaleX = DimenBean.dpToPx(getContext(), 30) / Math.abs(cropRect.left - cropRect.right);
        }
        if (scaleY * Math.abs(cropRect.top - cropRect.bottom) < DimenBean.dpToPx(getContext(), 30)) {
            scaleY = DimenBean.dpToPx(getContext(), 30) / Math.abs(cropRect.top - cropRect.bottom);
        }
        scalePivot.x = (int) pivotX;
        scalePivot.y = (int) pivotY;

        // Pinches also go through the scale branch of applyMatrix; the two-pointer mode only
        // decides how the factors are computed.
        applyMatrix(TOUCHMODE_SCALE);

    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // 显示遮罩和九宫格，截图时不绘制
        if (showMask) {

            // 创建遮罩
            createMask();

            // 通过遮罩绘制剪裁区域外部
            int rc = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG);
            // Inside an offscreen layer the black background is drawn at alpha 150, then DST_OUT
            // with the mask removes it where the frame is, so once restored the image is darkened
            // only outside the frame.
            overlayPaint.setAlpha(150);
            canvas.drawBitmap(backgroundBitmap, 0, 0, overlayPaint);
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The mask is drawn opaque, so the frame area is erased whole.
            overlayPaint.setAlpha(255);
            canvas.drawBitmap(cropMaskBitmap, 0, 0, overlayPaint);
            // The xfermode is cleared because overlayPaint is reused on the next draw, which
            // begins with a plain blend.
            overlayPaint.setXfermode(null);

            canvas.restoreToCount(rc);

            // 绘制handle选择器按钮
            drawHandles(canvas);

            // 绘制九宫格
            drawGrid(canvas);
        }
    }

    private void initBitmaps() {

        // The dimming layer is a solid black bitmap the size of the usable area, built once;
        // onDraw only changes its alpha when drawing it.
        backgroundBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);

        Canvas canvas = new Canvas(backgroundBitmap);
        RectF rect = new RectF(0, 0, viewWidth, viewHeight);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        canvas.drawRect(rect, paint);

    }

    private void createMask() {
        // A fresh mask is built on every draw from the current corners; the previous one is
        // recycled first so only one mask bitmap is held at a time.
        if (cropMaskBitmap != null && !cropMaskBitmap.isRecycled()) {
            cropMaskBitmap.recycle();
            cropMaskBitmap = null;
        }
        cropMaskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);

        Canvas canvas = new Canvas(cropMaskBitmap);
        Paint paint = new Paint();

        // 由四个角点组成的裁剪区域Path
        cropPath = new Path();
        cropPath.reset();
        cropPath.moveTo(points[0], points[1]);
        cropPath.lineTo(points[6], points[7]);
        cropPath.lineTo(points[12], points[13]);
        cropPath.lineTo(points[18], points[19]);
        cropPath.close();
        // A default Paint is opaque black and filled, so the frame quadrilateral has full alpha
        // and DST_OUT erases it completely.
        canvas.drawPath(cropPath, paint);
    }

    // 绘制四个角的handle选择器按钮
    private void drawHandles(Canvas canvas) {

        // Indices 0, 6, 12 and 18 are the four corners; the loop stops before 24, so the center
        // gets no circle.
        for (int i = 0; i < 20; i += 6) {
            canvas.drawCircle(points[i], points[i + 1], handleRadius, borderPaint);
        }
    }

    private void drawGrid(Canvas canvas) {

        // 四条边
        canvas.drawLine(points[0], points[1], points[6], points[7], borderPaint);
        canvas.drawLine(points[6], points[7], points[12], points[13], borderPaint);
        canvas.drawLine(points[12], points[13], points[18], points[19], borderPaint);
        canvas.drawLine(points[18], points[19], points[0], points[1], borderPaint);
        // 内部网格线
        canvas.drawLine(points[2], points[3], points[16], points[17], borderPaint);
        canvas.drawLine(points[4], points[5], points[14], points[15], borderPaint);
        canvas.drawLine(points[8], points[9], points[22], points[23], borderPaint);
        canvas.drawLine(points[10], points[11], points[20], points[21], borderPaint);
    }

    public Bitmap getCroppedBitmap() {

        // The view-sized bitmap shares the coordinate space of cropRect, so the frame can be cut
        // out of it directly.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // With the mask off, onDraw paints only the image; it is back on for the next frame.
        showMask = false;
        this.onDraw(canvas);
        showMask = true;

        // Each edge is truncated to an int before subtracting: a frame from 10.7 to 110.2 gives x
        // 10 and width 100.
        return Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.right
                - (int) cropRect.left,
                (int) cropRect.bottom - (int) cropRect.top);

    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then
        // counts as 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
