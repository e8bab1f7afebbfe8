package com.baidu.dsocial.ui.view.cropimageview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.baidu.dsocial.basicapi.ui.DimenBean;

/**
 * Limits for the crop gestures. viewWidth/viewHeight receive the image size, so each bound is the
 * image area starting at imageLeft/imageTop.
 */
public class CropClamp {




	/**
	 * scaleX/scaleY here are translation deltas. With left 50, imageLeft 40 and delta -20, the
	 * delta becomes -10. If the rect is wider than the image, the right/bottom check wins.
	 */
	public static ScaleResult clampTranslation(RectF mappedRect, float scaleX, float scaleY, float viewWidth, float viewHeight, float imageLeft, float imageTop) {
		if (mappedRect.left + scaleX <= imageLeft) {
			scaleX = imageLeft - mappedRect.left;//限定边界
		}
		if (mappedRect.right + scaleX >= imageLeft + viewWidth) {
			scaleX = (imageLeft + viewWidth) - mappedRect.right;
		}
		if (mappedRect.top + scaleY <= imageTop) {
			scaleY = imageTop - mappedRect.top;
		}
		if (mappedRect.bottom + scaleY >= imageTop + viewHeight) {
			scaleY = (imageTop + viewHeight) - mappedRect.bottom;
		}
		return new ScaleResult(scaleX ,scaleY);
	}



	/**
	 * i is the dragged corner's point index, and each moving edge is capped at the image edge.
	 * Left 100, right 300, imageLeft 0 and width 400 allow scaleX up to 1.5. A finger past the
	 * pivot resets that factor to 1.
	 */
	public static ScaleResult clampHandleScale(MotionEvent event, int i, RectF mappedRect, float scaleX, float scaleY, float viewWidth, float viewHeight, PointF cPoint, float imageLeft, float imageTop) {
		if ((i == 3 || i == 6) && (mappedRect.right - mappedRect.left) * scaleX >= (viewWidth + imageLeft) - mappedRect.left) {
			scaleX = ((viewWidth + imageLeft) - mappedRect.left) / (mappedRect.right - mappedRect.left);
		}
		if ((i == 3 || i == 6) && event.getX() < cPoint.x) {
			scaleX = 1.0f;
		}
		if ((i == 0 || i == 9) && (mappedRect.right - mappedRect.left) * scaleX >= mappedRect.right - imageLeft) {
			scaleX = (mappedRect.right - imageLeft) / (mappedRect.right - mappedRect.left);
		}
		if ((i == 0 || i == 9) && event.getX() > cPoint.x) {
			scaleX = 1.0f;
		}
		if ((i == 0 || i == 3) && (mappedRect.bottom - mappedRect.top) * scaleY >= mappedRect.bottom - imageTop) {
			scaleY = (mappedRect.bottom - imageTop) / (mappedRect.bottom - mappedRect.top);
		}
		if ((i == 0 || i == 3) && event.getY() > cPoint.y) {
			scaleY = 1.0f;
		}
		if ((i == 9 || i == 6) && (mappedRect.bottom - mappedRect.top) * scaleY >= (viewHeight + imageTop) - mappedRect.top) {
			scaleY = ((viewHeight + imageTop) - mappedRect.top) / (mappedRect.bottom - mappedRect.top);
		}
		if ((i == 9 || i == 6) && event.getY() < cPoint.y) {
			scaleY = 1.0f;
		}
		return new ScaleResult(scaleX ,scaleY);
	}



	/**
	 * Keeps the scale uniform. Each check may lower both factors, and later checks start from the
	 * already reduced value.
	 */
	public static ScaleResult clampPinchScale(RectF mappedRect, float scaleX, float scaleY, float viewWidth, float viewHeight, PointF cPoint, float imageLeft, float imageTop) {
		if (Math.abs(cPoint.x - mappedRect.right) * scaleX >= (viewWidth + imageLeft) - cPoint.x) {
			scaleX = ((viewWidth + imageLeft) - cPoint.x) / Math.abs(cPoint.x - mappedRect.right);
			scaleY = scaleX;
		}
		if (Math.abs(cPoint.x - mappedRect.left) * scaleX >= cPoint.x - imageLeft) {
			scaleX = (cPoint.x - imageLeft) / Math.abs(cPoint.x - mappedRect.left);
			scaleY = scaleX;
		}
		if (Math.abs(cPoint.y - mappedRect.top) * scaleY >= cPoint.y - imageTop) {
			scaleX = (cPoint.y - imageTop) / Math.abs(cPoint.y - mappedRect.top);
			scaleY = scaleX;
		}
		if (Math.abs(cPoint.y - mappedRect.bottom) * scaleY >= (viewHeight + imageTop) - cPoint.y) {
			scaleX = ((viewHeight + imageTop) - cPoint.y) / Math.abs(cPoint.y - mappedRect.bottom);
			scaleY = scaleX;
		}
		return new ScaleResult(scaleX ,scaleY);
	}



	/**
	 * Raises a factor so that side is at least 30dp after scaling.
	 */
	public static ScaleResult clampMinSize(Context context, float scaleX, float scaleY, RectF mappedRect) {
		if (Math.abs(mappedRect.left - mappedRect.right) * scaleX < DimenBean.dpToPx(context, 30.0f)) {
			scaleX = DimenBean.dpToPx(context, 30.0f) / Math.abs(mappedRect.left - mappedRect.right);
		}
		if (Math.abs(mappedRect.top - mappedRect.bottom) * scaleY < DimenBean.dpToPx(context, 30.0f)) {
			scaleY = DimenBean.dpToPx(context, 30.0f) / Math.abs(mappedRect.top - mappedRect.bottom);
		}
		return new ScaleResult(scaleX ,scaleY);
	}
}
