/*
 * Draws one small circle per pager page, centred in the view, with a filled circle over the
 * current one. setViewPager makes this view the pager's page change listener. The two page
 * callbacks update mCurrentPage and mPageOffset, depending on snap, before passing each call on to
 * the listener set here. onMeasure and onDraw read the page count from the pager's adapter each
 * time, so it is zero with no pager or no adapter.
 */
package com.baidu.dsocial.basicapi.ui.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, with the current page filled. The indicator
 * takes the pager's page change listener and passes every call on to the one set here. With snap
 * the filled circle jumps when a page is selected; without it, it follows the scrolling.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private boolean mSnap;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3.5 dp in pixels: density 3 gives 10.5.
        mRadius = 3.5f * context.getResources().getDisplayMetrics().density;
        mPagePaint.setColor(0x66ffffff);
        mFillPaint.setColor(0xffffffff);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Replaces any listener already on the pager; other code must set its listener through
        // setOnPageChangeListener here to keep getting calls.
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Each circle takes two diameters of room: the circle and the gap after it.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * mRadius * 4) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2) + 1;
        // With 5 pages, radius 10.5 and no padding, the width is 211 and the height 22 (21
        // truncated, plus one); resolveSize then lets the parent's spec cap or fix them.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Centres are four radii apart. Width 300, no padding, 5 pages and radius 10 give a row
        // 200 wide starting at 50, so left is 70 and the centres run to 230.
        float step = mRadius * 4;
        // The row is centred in the view.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - step * count) / 2
                + mRadius * 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPagePaint);
        }
        // Without snap the offset moves the fill between circles: page 1 at offset 0.5 draws it
        // midway between the second and third circles.
        float filled = mSnap ? mCurrentPage : mCurrentPage + mPageOffset;
        canvas.drawCircle(left + filled * step, cy, mRadius, mFillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only one of the two callbacks moves the fill, chosen by snap; both forward the call to
        // mListener whatever snap is.
        if (!mSnap) {
            mCurrentPage = position;
            mPageOffset = positionOffset;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mSnap) {
            mCurrentPage = position;
            mPageOffset = 0;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
