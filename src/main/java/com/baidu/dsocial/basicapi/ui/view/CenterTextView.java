/*
 * Centers the text and the first compound drawable together as one block. Setting drawables moves
 * the gravity to the drawable's side. onDraw then shifts the canvas by half the free space along
 * that axis, so the drawable and text sit centered. Only the first non-null drawable, in left,
 * top, right, bottom order, drives the shift.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.dsocial.basicapi.ui.ViewBean;

/**
 * TextView 中的 content 默认是和 left&top 对齐的
 * 如果需要使 content 水平或垂直居中，
 * 需要将 content 向左上角的 padding 加上两倍的差值 （结果分别是宽和高的差值）。
 * 即像在宽的方向增加 0.5*（右padding+wordWidth-左padding）的左padding 。
 */
public class CenterTextView extends TextView {
    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(
            Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Each branch overwrites the gravity, so when several drawables are given, the last
        // non-null one in the order left, right, top, bottom decides it.
        if (left != null) {
            setGravity(Gravity.CENTER_VERTICAL);
        }
        if (right != null) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        if (top != null) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (bottom != null) {
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = null;
        int drawableIndex = 0;

        // The array order is left, top, right, bottom, so an even index means horizontal (left 0,
        // right 2) and an odd index means vertical (top 1, bottom 3).
        Drawable drawableArray[] = getCompoundDrawables();

        // The loop stops at the first non-null drawable; if there is none, drawable stays null and
        // plain drawing is used.
        for (Drawable temp : drawableArray) {
            if (temp != null) {
                drawable = temp;
                break;
            }
            drawableIndex++;
        }

        if (drawable != null) {
            int sign, translate;
            int save;
            if (drawableIndex % 2 == 0) {
                // A left drawable with left-aligned content shifts right (+1); a right drawable
                // with right gravity shifts left (-1).
                sign = drawableIndex != 0 ? (-1) : 1;
                // Example: width 300, paddings 10 and 10, text 100, drawable padding 8, drawable
                // width 32 give free space 300-20-100-8-32 = 140, so the shift is 70. The cast
                // truncates after halving.
                translate = sign
                        * (int) ((getWidth() - getPaddingLeft() - getPaddingRight()
                        - ViewBean.measureTextWidth(this, getText().toString())
                        - getCompoundDrawablePadding() - drawable
                        .getIntrinsicWidth()) / 2.0f);
                // Save and restore keep the translation from carrying over to later drawing.
                save = canvas.save();
                canvas.translate(translate, 0);
                super.onDraw(canvas);
                canvas.restoreToCount(save);
            } else {
                // A top drawable shifts content down; a bottom drawable shifts it up.
                sign = drawableIndex != 1 ? (-1) : 1;
                // The height of a single text line stands in for the text's height here.
                translate = sign
                        * (int) ((getHeight() - getPaddingTop() - getPaddingBottom()
                        - ViewBean.getTextLineHeight(this)
                        - getCompoundDrawablePadding() - drawable
                        .getIntrinsicHeight()) / 2.0f);
                save = canvas.save();
                canvas.translate(0, translate);
                super.onDraw(canvas);
                canvas.restoreToCount(save);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
