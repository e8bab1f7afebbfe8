/*
 * Keeps a proposed move or scale of the crop frame inside the displayed image area and above a
 * minimum size. Each method takes the frame's current mappedRect and returns the adjusted pair as
 * a ScaleResult. CropImageView calls clampTranslation for drags, and clampHandleScale or
 * clampPinchScale for resizes. It always calls clampMinSize last, so the minimum size can undo a
 * bound set by the earlier checks.
 */
package com.baidu.dsocial.ui.view.cropimageview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.baidu.dsocial.basicapi.ui.DimenBean;

/**
 * Limits for the crop gestures. Each bound is the image area of imageWidth x imageHeight starting
 * at imageLeft/imageTop.
 */
public class CropClamp {




	/**
	 * dx/dy are translation deltas. With left 50, imageLeft 40 and delta -20, the delta becomes
	 * -10. If the rect is wider than the image, the right/bottom check wins.
	 */
	public static ScaleResult clampTranslation(RectF mappedRect, float dx, float dy, float imageWidth, float imageHeight, float imageLeft, float imageTop) {
		if (mappedRect.left + dx <= imageLeft) {
			dx = imageLeft - mappedRect.left;//限定边界
		}
		if (mappedRect.right + dx >= imageLeft + imageWidth) {
			dx = (imageLeft + imageWidth) - mappedRect.right;
		}
		if (mappedRect.top + dy <= imageTop) {
			dy = imageTop - mappedRect.top;
		}
		if (mappedRect.bottom + dy >= imageTop + imageHeight) {
			dy = (imageTop + imageHeight) - mappedRect.bottom;
		}
		// ScaleResult carries the two deltas here, not scale factors; callers read them back with
		// getScaleX and getScaleY.
		return new ScaleResult(dx ,dy);
	}



	/**
	 * handle is the dragged corner's point index, and each moving edge is capped at the image edge.
	 * Left 100, right 300, imageLeft 0 and width 400 allow scaleX up to 1.5. A finger past the
	 * pivot resets that factor to 1.
	 */
	public static ScaleResult clampHandleScale(MotionEvent event, int handle, RectF mappedRect, float scaleX, float scaleY, float imageWidth, float imageHeight, PointF pivot, float imageLeft, float imageTop) {
		if ((handle == 3 || handle == 6) && (mappedRect.right - mappedRect.left) * scaleX >= (imageWidth + imageLeft) - mappedRect.left) {
			scaleX = ((imageWidth + imageLeft) - mappedRect.left) / (mappedRect.right - mappedRect.left);
		}
		if ((handle == 3 || handle == 6) && event.getX() < pivot.x) {
			scaleX = 1.0f;
		}
		// Handles 0 and 9 are left corners, and their pivot lies on the right edge, so the frame
		// grows leftward and the room left is right minus imageLeft.
		if ((handle == 0 || handle == 9) && (mappedRect.right - mappedRect.left) * scaleX >= mappedRect.right - imageLeft) {
			scaleX = (mappedRect.right - imageLeft) / (mappedRect.right - mappedRect.left);
		}
		if ((handle == 0 || handle == 9) && event.getX() > pivot.x) {
			scaleX = 1.0f;
		}
		// Handles 0 and 3 are top corners with the pivot on the bottom edge, so the cap is bottom
		// minus imageTop; handles 9 and 6 mirror this downward.
		if ((handle == 0 || handle == 3) && (mappedRect.bottom - mappedRect.top) * scaleY >= mappedRect.bottom - imageTop) {
			scaleY = (mappedRect.bottom - imageTop) / (mappedRect.bottom - mappedRect.top);
		}
		if ((handle == 0 || handle == 3) && event.getY() > pivot.y) {
			scaleY = 1.0f;
		}
		if ((handle == 9 || handle == 6) && (mappedRect.bottom - mappedRect.top) * scaleY >= (imageHeight + imageTop) - mappedRect.top) {
			scaleY = ((imageHeight + imageTop) - mappedRect.top) / (mappedRect.bottom - mappedRect.top);
		}
		if ((handle == 9 || handle == 6) && event.getY() < pivot.y) {
			scaleY = 1.0f;
		}
		return new ScaleResult(scaleX ,scaleY);
	}



	/**
	 * Pinch variant that keeps the factor uniform. Each check caps the factor so that the scaled
	 * distance from pivot to an edge reaches at most the matching image edge, then sets both axes
	 * to it. A check that fires only lowers the factor, so the tightest edge wins. With pivot.x
	 * 200, right 300, imageLeft 0, width 400 and factor 2.5: 100 × 2.5 = 250 ≥ 200, so both
	 * factors become 2.
	 */
	public static ScaleResult clampPinchScale(RectF mappedRect, float scaleX, float scaleY, float imageWidth, float imageHeight, PointF pivot, float imageLeft, float imageTop) {
		if (Math.abs(pivot.x - mappedRect.right) * scaleX >= (imageWidth + imageLeft) - pivot.x) {
			scaleX = ((imageWidth + imageLeft) - pivot.x) / Math.abs(pivot.x - mappedRect.right);
			scaleY = scaleX;
		}
		if (Math.abs(pivot.x - mappedRect.left) * scaleX >= pivot.x - imageLeft) {
			scaleX = (pivot.x - imageLeft) / Math.abs(pivot.x - mappedRect.left);
			scaleY = scaleX;
		}
		if (Math.abs(pivot.y - mappedRect.top) * scaleY >= pivot.y - imageTop) {
			scaleX = (pivot.y - imageTop) / Math.abs(pivot.y - mappedRect.top);
			scaleY = scaleX;
		}
		if (Math.abs(pivot.y - mappedRect.bottom) * scaleY >= (imageHeight + imageTop) - pivot.y) {
			scaleX = ((imageHeight + imageTop) - pivot.y) / Math.abs(pivot.y - mappedRect.bottom);
			scaleY = scaleX;
		}
		return new ScaleResult(scaleX ,scaleY);
	}



	/**
	 * Raises a factor when the scaled side would fall under 30 dp, as converted by
	 * DimenBean.dpToPx. If 30 dp is 60 px and the frame is 100 px wide, scaleX 0.4 would leave 40
	 * px, so it becomes 0.6. Factors that already meet the minimum are returned unchanged.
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
