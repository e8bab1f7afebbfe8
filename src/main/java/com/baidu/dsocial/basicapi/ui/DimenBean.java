/*
 * Converts dp and sp to and from pixels, reads the screen size, and edits a View's layout size,
 * margins and padding in place. The setters share one rule: -10 means keep the current value for
 * that side or dimension. Layout params are reassigned only when some value actually changed, so
 * callers can pass -10 for anything they don't want to touch. The size and margin setters do
 * nothing when the view or its params are null. The exception is setAbsLayoutSize, which creates
 * AbsListView params when none exist.
 */
package com.baidu.dsocial.basicapi.ui;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DimenBean {

    /**
     * Convert Dimension Method
     * Units: 0 dp to px, 1 sp to px, 2 px to dp, 3 px to sp.
     */
    private static float convertDimen(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case 0:
                // density is the dp scale factor, so 10 dp at density 2.0 gives 20 px.
                return value * metrics.density;
            case 1:
                // scaledDensity also includes the user's font scale, so sp values grow with the
                // system text size.
                return value * metrics.scaledDensity;
            case 2:
                return value / metrics.density;
            case 3:
                return value / metrics.scaledDensity;
            default:
                throw new IllegalArgumentException("DimenBean#applyDimen, error unit = " + unit);
        }
    }

    /***
     * Change DP to PX
     */
    public static int dpToPx(Context context, float value) {
        int unit = 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates toward zero: 1.5 dp at density 1.5 is 2.25 px and becomes 2.
        return (int) convertDimen(unit, value, metrics);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Sets the layout size; -10 leaves a dimension unchanged.
     */
    public static void setLayoutSize(View view, int width, int height) {
        boolean changed = false;
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // -10 is the skip marker; it does not collide with MATCH_PARENT (-1) or
                // WRAP_CONTENT (-2).
                if (width != -10) {
                    if (params.width != width) {
                        changed = true;
                        params.width = width;
                    }
                }
                if (height != -10) {
                    if (params.height != height) {
                        changed = true;
                        params.height = height;
                    }
                }
                if (changed) {
                    // Reassigning the params makes the view request a new layout; writing the
                    // fields alone would not re-layout it.
                    view.setLayoutParams(params);
                    /* compat for low version */
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        view.setMinimumWidth(params.width);
                        view.setMinimumHeight(params.height);
                    }
                }
            }
        }
    }

    public static void setLayoutMargin(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only these three params types are handled; any other params type leaves the
                // margins untouched. Each cast lets its branch reach the shared applyMargins.
                if (params instanceof RelativeLayout.LayoutParams) {
                    applyMargins(view, (RelativeLayout.LayoutParams) params, leftMargin, topMargin, rightMargin, bottomMargin);
                } else if (params instanceof LinearLayout.LayoutParams) {
                    applyMargins(view, (LinearLayout.LayoutParams) params, leftMargin, topMargin, rightMargin, bottomMargin);
                } else if (params instanceof FrameLayout.LayoutParams) {
                    applyMargins(view, (FrameLayout.LayoutParams) params, leftMargin, topMargin, rightMargin, bottomMargin);
                }
            }
        }
    }

    /**
     * Applies each margin that is not -10 and differs from the current value, then reassigns the
     * params once, so one layout request covers all four sides. For example, (-10, 8, -10, -10) on
     * margins (0, 0, 0, 0) sets only topMargin to 8.
     */
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams params,
                                     int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        boolean changed = false;
        if (leftMargin != -10) {
            if (params.leftMargin != leftMargin) {
                changed = true;
                params.leftMargin = leftMargin;
            }
        }
        if (topMargin != -10) {
            if (params.topMargin != topMargin) {
                changed = true;
                params.topMargin = topMargin;
            }
        }
        if (rightMargin != -10) {
            if (params.rightMargin != rightMargin) {
                changed = true;
                params.rightMargin = rightMargin;
            }
        }
        if (bottomMargin != -10) {
            if (params.bottomMargin != bottomMargin) {
                changed = true;
                params.bottomMargin = bottomMargin;
            }
        }
        if (changed) {
            view.setLayoutParams(params);
        }
    }

    public static void setPaddingSafe(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            // Here -10 is replaced with the current padding, because setPadding always sets all
            // four sides.
            if (left == -10) left = view.getPaddingLeft();
            if (top == -10) top = view.getPaddingTop();
            if (right == -10) right = view.getPaddingRight();
            if (bottom == -10) bottom = view.getPaddingBottom();
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Set AbsListView item layout size
     */
    public static void setAbsLayoutSize(View view, int width, int height) {
        boolean changed = false;
        if (view != null) {
            // The cast requires the view's params to be AbsListView params, as list and grid items
            // have; any other type throws ClassCastException.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
            // With no params yet, -10 picks defaults of full width and content height, so (-10,
            // 100) gives FILL_PARENT by 100.
            if (params == null) {
                if (width == -10)
                    width = ViewGroup.LayoutParams.FILL_PARENT;
                if (height == -10)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params = new AbsListView.LayoutParams(width, height);
                view.setLayoutParams(params);
            } else {
                if (width != -10)
                    if (params.width != width) {
                        changed = true;
                        params.width = width;
                    }
                if (height != -10)
                    if (params.height != height) {
                        changed = true;
                        params.height = height;
                    }
                if (changed) {
                    view.setLayoutParams(params);
                }
            }
        }
    }
}
