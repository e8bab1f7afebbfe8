/*
 * Distance and midpoint helpers for PointF, which the crop view uses for its scale ratios and
 * pinch center.
 */
package com.baidu.dsocial.ui.view.cropimageview;

import android.graphics.PointF;

public class PointMath {
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    public static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f);
    }
}
