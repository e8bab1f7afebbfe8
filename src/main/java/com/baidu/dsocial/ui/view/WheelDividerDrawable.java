/*
 * Draws the wheel's two selection divider lines as a Drawable.
 */
package com.baidu.dsocial.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {

    final WheelView wheelView;

    WheelDividerDrawable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void draw(Canvas canvas) {
        // Each line spans from x 0 to the wheel's screenWidth at the y values from getItemBounds,
        // index 0 for the top line and index 1 for the bottom.
        canvas.drawLine(0, wheelView.getItemBounds()[0],
                wheelView.screenWidth,
                wheelView.getItemBounds()[0], wheelView.dividerPaint);
        canvas.drawLine(0, wheelView.getItemBounds()[1],
                wheelView.screenWidth,
                wheelView.getItemBounds()[1], wheelView.dividerPaint);
    }

    /**
     * Alpha and the color filter are ignored, so the look comes only from dividerPaint.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
