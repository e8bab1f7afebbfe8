/*
 * Edits an image by revealing an effect layer (grid pixelation, flat color or blur of the base
 * bitmap) through a mask painted by touch. Touches either drag rectangles (GRID mode) or draw
 * throttled brush strokes (PATH mode). Each is mapped from view coordinates into bitmap
 * coordinates and drawn onto the persistent maskBitmap; mosaicBitmap is then rebuilt as
 * sourceBitmap kept only where the mask is opaque. onDraw shows baseBitmap and mosaicBitmap
 * through the zoom matrix, and composeBitmap flattens the two at bitmap resolution. Touches map
 * correctly only after onLayout has run with nonzero width and height.
 */
package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.baidu.dsocial.basicapi.bitmap.BitmapUtils;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.view.BlurUtils;

import java.util.ArrayList;
import java.util.List;

public class MosaicView extends ViewGroup
{

	public static enum Mode {GRID, PATH};
	public static enum Effect { GRID, COLOR, BLUR }

	private Mode mode;
	private Effect effect;

	private boolean enabled = false;

	private boolean restrictToBounds;
	/**
	 * Fit-centered rectangle where the bitmap is shown, in unzoomed view coordinates; set by
	 * onLayout.
	 */
	private RectF contentBounds;
	/**
	 * Integer copy of contentBounds, used as the destination rectangle of the bitmap draws.
	 */
	private Rect displayRect = new Rect();
	/**
	 * contentBounds after the zoom matrix, i.e. where the bitmap appears on screen; path touches
	 * are mapped through it.
	 */
	private RectF mappedBounds = new RectF();

	/** 滤镜 */
	private Paint effectPaint;

	/** 画笔指示器 */
	private PointF touchPoint = new PointF();
	private int cursorRadius = 0;
	private Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	Handler handler = new MosaicHandler(this);

	Bitmap baseBitmap;
	/**
	 * Effect layer revealed by the mask; applyPathMosaic does nothing while it is null.
	 */
	Bitmap sourceBitmap;
	Bitmap mosaicBitmap;
	/**
	 * Accumulates strokes and rectangles across calls: opaque pixels reveal sourceBitmap, cleared
	 * pixels hide it.
	 */
	private Bitmap maskBitmap;

	/**
	 * Pixel size of the image being edited; the mask, mosaic, grid and color bitmaps are created
	 * at this size.
	 */
	int width;
	int height;

	private int effectColor;

	// grid mode

	private List<Rect> mosaicRects;
	private List<Rect> eraseRects;

	/** 是否绘制阴影，否则擦除模式 */
	private boolean drawingMosaic;

	private int pathStrokeWidth;

	private int mosaicColor;

	private int padding;

	private Point rectStart;
	/** 当前拖动的矩形 */
	private Rect currentRect;

	private Paint rectPaint;


	/** 马赛克格子大小 */
	private int gridSize;


	// path mode

	private List<Integer> indexList = new ArrayList<Integer>();
	// 0.1s节流
	private IntervalTimer throttle = new IntervalTimer(100L);

	private List<Path> mosaicPaths;
	private List<Path> erasePaths;
	private Path currentPath;
	private int brushWidth;
	/**
	 * Brush width in screen pixels; each new stroke converts it into brushWidth in bitmap pixels.
	 */
	private int baseBrushWidth;
	private Canvas currentCanvas;

	Matrix matrix = new Matrix();
	//放大手势监测器
	ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(),new MosaicScaleListener(this));

	/**
	 * Zoom level in pixels comparable to width, which scaleAt keeps between width/2 and 3*width.
	 */
	float scale;
	private float translateX = 0.0f, translateY = 0.0f;
	private float lastScale = 1.0f;
	private boolean multiTouch;
	String tag;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed every event first, so pinch gestures are detected before any painting logic sees
		// them.
		scaleDetector.onTouchEvent(event);

		// Ignore touches while scaling
		if(scaleDetector.isInProgress())
			return true;

		// Once a second finger lands, events are swallowed until the remaining finger lifts or
		// cancels, so the finger left after a pinch does not paint.
		if(MotionEventCompat.getPointerCount(event) >= 2)
		{
			multiTouch = true;
			return true;
		}else if(multiTouch)
		{
			// Ignore events directly after multi-touch
			if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				multiTouch = false;
			}
			return true;
		}


		if(!enabled)
			return true;
		final int action = event.getAction();

		int x = (int) event.getX();
		int y = (int) event.getY();

		// When restrictToBounds is on, touches outside the displayed image are dropped entirely.
		if(restrictToBounds && !contentBounds.contains(x, y))
			return true;

		// Only moves update the cursor position; a press leaves the circle where it was.
		if (action == MotionEvent.ACTION_MOVE){
			touchPoint.set(x, y);
		}


		if(mode == Mode.GRID){

			handleGridTouch(action, x, y);

		}else if(mode == Mode.PATH){

			handlePathTouch(action, x, y);
		}

		return true;

	}

	/**
	 * Builds the rectangle from the first event's point (the anchor) and the current one, ordering
	 * the corners so that left <= right and top <= bottom. For example, anchor (300,200) and
	 * finger (100,250) give (100,200,300,250). Points outside contentBounds leave the rectangle
	 * unchanged.
	 */
	private void handleGridTouch(final int action, int x, int y) {
		if(x >= contentBounds.left && x <= contentBounds.right && y >= contentBounds.top && y <= contentBounds.bottom){
			int left, top, right, bottom;
			if(rectStart == null){
				rectStart = new Point();
				rectStart.set(x, y);
				currentRect = new Rect();
				left = x;
				top = y;
			}else{
				if(rectStart.x < x)
					left = rectStart.x;
				else
					left = x;

				if(rectStart.y < y)
					top = rectStart.y;
				else
					top = y;
			}
			if(x > rectStart.x)
				right = x;
			else
				right = rectStart.x;

			if(y > rectStart.y)
				bottom = y;
			else
				bottom = rectStart.y;

			currentRect.set(left, top, right, bottom);
		}

		// On release the rectangle joins the mosaic or the erase list, chosen by drawingMosaic.
		// The anchor is cleared so the next press starts fresh, and the whole mask is replayed.
		if(action == MotionEvent.ACTION_UP){
			if(drawingMosaic)
				mosaicRects.add(currentRect);
			else
				eraseRects.add(currentRect);
			currentRect = null;
			rectStart = null;
			applyRectMosaic();

		}
		invalidate();
	}

	private void handlePathTouch(final int action, int x, int y) {
		if(width <= 0 || height <= 0)
			return;

		// At most one point per 100 ms reaches the path, but a press always begins a new one.
		// Throttled events only redraw the cursor.
		if(action != MotionEvent.ACTION_DOWN && !throttle.tick() ){
			invalidate();
			return;
		}

		// Screen pixels per bitmap pixel under the current zoom. A 1000-px-wide bitmap shown 500
		// px wide with mappedBounds.left 20 gives ratio 0.5, so a touch at x 270 maps to
		// (270-20)/0.5 = 500.
		float ratio = (mappedBounds.right - mappedBounds.left) / width;

		x = (int) ((x - mappedBounds.left) / ratio);
		y = (int) ((y- mappedBounds.top) / ratio);

		if(action == MotionEvent.ACTION_DOWN){
			// new path
			currentPath = new Path();

			currentPath.moveTo(x, y);
			// Dividing by ratio keeps the stroke the same on-screen width at any zoom: a 10-px
			// brush at ratio 0.5 paints 20 bitmap pixels.
			brushWidth = (int) (baseBrushWidth / ratio);

		}else if(action == MotionEvent.ACTION_MOVE){
			// The whole current path is redrawn onto the mask on every accepted move; pixels
			// already set stay set.
			currentPath.lineTo(x, y);
			applyPathMosaic();
			invalidate();
		}
	}

	/**
	 * Draws the current stroke onto the persistent mask, opaque for mosaic and CLEAR for erasing.
	 * It then rebuilds mosaicBitmap by copying sourceBitmap and applying the mask with DST_IN, so
	 * source pixels survive only where the mask is opaque.
	 */
	private void applyPathMosaic() {
		if(width <= 0 || height <= 0)
			return;

		if(sourceBitmap == null)
			return;

		mosaicBitmap = BitmapUtils.obtainBitmap(mosaicBitmap, width, height);

		if(maskBitmap == null)
			maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setPathEffect(new CornerPathEffect(10));
		p.setStrokeWidth(brushWidth);
		p.setColor(Color.BLUE);
		final Canvas c = new Canvas(maskBitmap);
		// Erasing uses CLEAR, so the stroke makes mask pixels transparent and hides the effect
		// there.
		if(!drawingMosaic){
			p.setColor(Color.TRANSPARENT);
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		c.drawPath(currentPath, p);

		c.setBitmap(mosaicBitmap);
		c.drawARGB(0, 0, 0, 0);
		c.drawBitmap(sourceBitmap, 0, 0, null);
		p.reset();
		// DST_IN keeps the copied source scaled by the mask's alpha.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		c.drawBitmap(maskBitmap, 0, 0, p);

		c.save();
	}

	/**
	 * Replays every stored rectangle onto the mask, mosaic ones first and erase ones after, so an
	 * erase rectangle wins wherever both overlap. The mask is not cleared, so earlier brush
	 * strokes remain. The composite is then rebuilt the same way applyPathMosaic does it.
	 */
	private void applyRectMosaic() {
		if(width <= 0 || height <= 0)
			return;

		mosaicBitmap = BitmapUtils.obtainBitmap(mosaicBitmap, width, height);
		// Uses unzoomed contentBounds, since rectangles are kept in view coordinates. Bounds with
		// left 40 and 500 wide over a 1000-px bitmap give ratio 0.5, so a rectangle edge at x 140
		// lands at 200.
		float ratio = (contentBounds.right - contentBounds.left) / width;

		if(maskBitmap == null)
			maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(maskBitmap);
		final Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(mosaicColor);
		int l, t, r, b;
		for(Rect rect : mosaicRects){
			l = (int) ((rect.left - contentBounds.left) / ratio);
			r = (int) ((rect.right - contentBounds.left) / ratio);
			t = (int) ((rect.top - contentBounds.top) / ratio);
			b = (int) ((rect.bottom - contentBounds.top) / ratio);
			c.drawRect(l, t, r, b, p);
		}
		p.setColor(Color.TRANSPARENT);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		for(Rect rect : eraseRects){
			l = (int) ((rect.left - contentBounds.left) / ratio);
			r = (int) ((rect.right - contentBounds.left) / ratio);
			t = (int) ((rect.top - contentBounds.top) / ratio);
			b = (int) ((rect.bottom - contentBounds.top) / ratio);
			c.drawRect(l, t, r, b, p);
		}


		c.setBitmap(mosaicBitmap);
		c.drawARGB(0, 0, 0, 0);
		c.drawBitmap(sourceBitmap, 0, 0, null);
		p.reset();
		p.setAntiAlias(true);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		c.drawBitmap(maskBitmap, 0, 0, p);

		c.save();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only the fit-center math runs here, once the bitmap size is known; no children are
		// positioned.
		if(width > 0 && height > 0){
			int w = r - l;
			int h = b - t;

			int availableWidth = w - padding * 2;
			int availableHeight = h - padding * 2;

			// 保持长宽比缩放
			final float ratioW = (float)availableWidth/width;
			final float ratioH = (float)availableHeight/height;
			// The smaller factor makes the whole image fit. A 1080×1500 view and a 2000×1000
			// bitmap give ratioW 0.54 and ratioH 1.5, so the image is 1080×540, placed at offsetY
			// (1500-540)/2 = 480.
			float ratio = (ratioW < ratioH) ? ratioW : ratioH;
			int scaledWidth = (int)(width*ratio);
			int scaledHeight = (int)(height*ratio);

			final int offsetX = (w - scaledWidth)/2;
			final int offsetY = (h - scaledHeight)/2;

			contentBounds.set(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
			matrix.mapRect(mappedBounds, contentBounds);
			displayRect.set((int)contentBounds.left, (int)contentBounds.top, (int)contentBounds.right, (int)contentBounds.bottom);
			// The cursor starts at the horizontal screen center and the vertical center of the
			// image.
			touchPoint.set(DimenBean.getScreenWidth(getContext())/2, offsetY + scaledHeight/2);
		}

	}

	/**
	 * Flattens the base and mosaic layers at bitmap resolution, independent of zoom; needs width,
	 * height and baseBitmap to be set.
	 */
	public Bitmap composeBitmap()
	{
		Bitmap composedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cc = new Canvas(composedBitmap);
		cc.drawBitmap(baseBitmap, 0, 0, null);

		if(mosaicBitmap!=null)
			cc.drawBitmap(mosaicBitmap, 0, 0, null);

		cc.save();
		return composedBitmap;
	}

	/**
	 * Builds the layer for the current effect. Any exception is printed and null returned; null
	 * also comes back when the size is unknown.
	 */
	final Bitmap createEffectBitmap() {

		Bitmap filterBitmap = null;
		try{
			if(effect == Effect.GRID){
				filterBitmap = createGridBitmap();
			}else if(effect == Effect.COLOR){
				filterBitmap = createColorBitmap();
			}else if(effect == Effect.BLUR){
				filterBitmap = createBlurBitmap();
			}
		}catch(Exception ex){

			ex.printStackTrace();
		}

		return filterBitmap;
	}

	private Bitmap createColorBitmap() {
		Bitmap filterBitmap = null;
		if(width > 0 && height > 0){
			filterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(filterBitmap);
			Rect rect = new Rect(0, 0, width, height);
			Paint p = new Paint();
			p.setColor(effectColor);
			c.drawRect(rect, p);
			c.save();
		}
		return filterBitmap;
	}

	private Bitmap createBlurBitmap() {
		Bitmap filterBitmap = null;
		if(width > 0 && height > 0 && baseBitmap != null){

			filterBitmap = BlurUtils.blur(getContext(), baseBitmap, 22);
		}
		return filterBitmap;
	}

	/**
	 * Pixelates baseBitmap by filling each gridSize cell with the color of its top-left pixel,
	 * trimming edge cells to the bitmap. Width 1003 and gridSize 10 give ceil(100.3) = 101
	 * columns, the last one 3 px wide.
	 */
	private Bitmap createGridBitmap() {
		Bitmap filterBitmap = null;
		if(width > 0 && height > 0){
			filterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(filterBitmap);
			int columns = (int) Math.ceil((float)width / gridSize);
			int rows = (int) Math.ceil((float)height / gridSize);

			final Paint p = new Paint();
			p.setAntiAlias(true);

			int x, y, w, h;
			int color;
			Rect rect;
			for(int i = 0; i < columns; i++){
				for(int j = 0; j < rows; j++){
					x = i * gridSize;
					y = j * gridSize;

					w = gridSize;
					h = gridSize;
					if(x + w > width)
						w = width - x;
					if(y + h > height)
						h = height - y;
					color = baseBitmap.getPixel(x, y);
					rect = new Rect(x, y, x + w, y + h);
					p.setColor(color);

					c.drawRect(rect, p);


				}
			}
			c.save();
		}
		return filterBitmap;
	}

	/**
	 * Each call starts a new thread that runs MosaicImageSetter with this view, the path and the
	 * bitmap.
	 */
	public void setBitmapAsync(String path, final Bitmap bitmap)
	{
		new Thread(new MosaicImageSetter(this, path, bitmap)).start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		currentCanvas = canvas;
		canvas.save();
		// The matrix applies to the bitmaps and the rectangle being dragged. The cursor is drawn
		// after restore, so it stays unzoomed at the finger.
		canvas.concat(matrix);
		if(baseBitmap != null){
			canvas.drawBitmap(baseBitmap, null, displayRect, effectPaint);
		}
		if(mosaicBitmap != null)
			canvas.drawBitmap(mosaicBitmap, null, displayRect, null);

		if(currentRect != null)
			canvas.drawRect(currentRect, rectPaint);

		canvas.restore();
		//画出画笔指示
		if(enabled)
		{
			canvas.drawCircle(touchPoint.x, touchPoint.y, cursorRadius, cursorPaint);
		}

	}

	/**
	 * One value sets the cursor radius and the base width that each new stroke rescales by zoom.
	 */
	public void setBrushWidth(int brushWidth) {
		this.cursorRadius = brushWidth;
		this.brushWidth = brushWidth;
		baseBrushWidth = brushWidth;
		invalidate();
	}

	/**
	 * Disabling hides the cursor by giving it radius zero; onTouchEvent then ignores touches.
	 */
	public void setMosaicEnabled(boolean enable){
		this.enabled = enable;
		if(enabled)
			this.cursorRadius = brushWidth;
		else
			this.cursorRadius = 0;
		invalidate();
	}

	public MosaicView(Context context) {
		super(context);
		initDefaults();
	}

	public MosaicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public MosaicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	private int dpToPx(int dp){
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
	}

	private void initDefaults(){
		this.drawingMosaic = true;

		mosaicRects = new ArrayList<Rect>();
		eraseRects = new ArrayList<Rect>();

		mosaicPaths = new ArrayList<Path>();
		erasePaths = new ArrayList<Path>();
		pathStrokeWidth = 6;
		mosaicColor = 0xff2a5caa;
		padding = dpToPx(0);
		brushWidth  = dpToPx(5);
		baseBrushWidth = brushWidth;

		gridSize = dpToPx(5);


		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(pathStrokeWidth);
		rectPaint.setColor(mosaicColor);

		contentBounds = new RectF();

		// ViewGroup skips onDraw by default; this turns it on.
		setWillNotDraw(false);

		// Starts in brush mode over a blur effect, painting rather than erasing.
		mode = Mode.PATH;
		effect = Effect.BLUR;

		cursorPaint.setColor(Color.WHITE);
		cursorPaint.setStyle(Paint.Style.STROKE);
		cursorPaint.setStrokeWidth(DimenBean.dpToPx(getContext(),1.0f));
	}

	/**
	 * 缩放，小于100%时中心居中
	 */
	public void scaleAt(float ratio, float cx, float cy) {
		//预计大小
		float newScale = (int)(scale * ratio);
		// newScale was truncated to int. Zoom outside width/2..3*width is refused: with width
		// 1000, scale 2900 × 1.1 = 3190 is rejected.
		if(newScale > 3 * width)
		{
			return;
		}
		if(newScale < width / 2)
		{
			return;
		}
		lastScale = ratio;

		matrix.postScale(ratio, ratio, cx, cy);


		matrix.mapRect(mappedBounds, contentBounds);
		displayRect.set((int)contentBounds.left, (int)contentBounds.top, (int)contentBounds.right, (int)contentBounds.bottom);


		//是否需要居中
		if(newScale < width)
		{
			// While zoomed below full width, the image is shifted so its center returns to the
			// center of contentBounds.
			float dx0 = - mappedBounds.centerX() + contentBounds.centerX();
			float dy0 = - mappedBounds.centerY() + contentBounds.centerY();
			//中心点还原
			matrix.postTranslate(dx0, dy0);
			matrix.mapRect(mappedBounds, contentBounds);
			translateX += dx0;
			translateY += dy0;
		}

		invalidate();
		// scale changes only after an accepted zoom.
		scale = newScale;


	}

}
