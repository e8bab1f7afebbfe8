/*
 * A GridView that wraps the caller's adapter in HeaderFooterGridAdapter whenever its header or
 * footer lists are non-empty. The wrapper is given the column count and a row height at
 * setAdapter, again after every measure pass, and the count also on setNumColumns. On older API
 * levels, column count, column width and spacing are read through reflection on GridView's private
 * fields. The row height comes from measuring one real item once and caching it.
 */
package com.baidu.dsocial.basicapi.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GridViewWithHeaderAndFooter extends GridView {

    public static boolean sEnabled = false;

    /**
     * -1 means setNumColumns has not been called; it is used only as the reflection fallback.
     */
    private int mColumnCount = -1;

    private View mMeasureView;
    /**
     * 0 means not measured yet; once positive, measureItemHeight returns it without measuring
     * again.
     */
    private int mCachedItemHeight;

    private ArrayList<HeaderFooterItem> mHeaderInfos = new ArrayList<HeaderFooterItem>();

    private ArrayList<HeaderFooterItem> mFooterInfos = new ArrayList<HeaderFooterItem>();
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so the column values are resolved before the wrapper gets
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterGridAdapter) {
            ((HeaderFooterGridAdapter)adapter).setNumColumns(getNumColumnsCompat());
            ((HeaderFooterGridAdapter)adapter).setRowHeight(measureItemHeight() );
        }
    }

    /**
     * Calls are ignored, so child clipping stays as the ViewGroup default.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
    }

    @TargetApi(11)
    private int getNumColumnsCompat() {
        int numColumns;
        // getNumColumns exists from API 11; below that the private field is read, and if that
        // fails, the value from setNumColumns is used, or else it throws.
        if (Build.VERSION.SDK_INT >= 11) {
            numColumns = super.getNumColumns();
        } else {
            try {
                Field mNumColumns = GridView.class.getDeclaredField("mNumColumns");
                mNumColumns.setAccessible(true);
                numColumns = mNumColumns.getInt(this); } catch (Exception e) {
                if(mColumnCount != -1) {
                    numColumns = mColumnCount;
                } else {
                    throw new RuntimeException(
                            "Can not determine the mNumColumns for this API platform, please call setNumColumns to set it.");
                }
            }
        }

        return numColumns;
    }

    @TargetApi(16)
    private int getColumnWidthCompat() {
        int numColumns;
        // Below API 16 the private width field is read, and any failure is rethrown unchecked.
        if (Build.VERSION.SDK_INT >= 16) {
            numColumns = super.getColumnWidth();
        } else {
            try {
                Field mColumnWidth = GridView.class.getDeclaredField("mColumnWidth");
                mColumnWidth.setAccessible(true);
                numColumns = mColumnWidth.getInt(this); } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        return numColumns;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the cached cell so the next measure passes null as the convertView.
        mMeasureView = null;
    }
    
    @Override
    @TargetApi(16)
    public int getVerticalSpacing() {
        int mVerticalSpacing = 0;

        try {
            // Below API 16 the value is read by reflection; any failure returns 0, and
            // getHorizontalSpacing follows the same rule.
            if (Build.VERSION.SDK_INT < 16) {
                Field mVerticalSpacingField = GridView.class.getDeclaredField("mVerticalSpacing");
                mVerticalSpacingField.setAccessible(true);
                mVerticalSpacing = mVerticalSpacingField.getInt(this);
            } else {
                mVerticalSpacing = super.getVerticalSpacing();
            }
        } catch (Exception e) {
        }

        return mVerticalSpacing;
    }

    @Override
    @TargetApi(16)
    public int getHorizontalSpacing() {
        int mHorizontalSpacing = 0;

        try {
            if (Build.VERSION.SDK_INT < 16) {
                Field mHorizontalSpacingField = GridView.class.getDeclaredField("mHorizontalSpacing");
                mHorizontalSpacingField.setAccessible(true);
                mHorizontalSpacing = mHorizontalSpacingField.getInt(this);
            } else {
                mHorizontalSpacing = super.getHorizontalSpacing();
            }
        } catch (Exception e) {
        }

        return mHorizontalSpacing;
    }

    public int measureItemHeight() {
        if(mCachedItemHeight > 0) {
            return mCachedItemHeight;
        }
        
        ListAdapter adapter = getAdapter();
        int numColumns = getNumColumnsCompat();
        int ucollGridHeight = -1;
        // Returns -1 when there is no adapter or no item beyond the header and footer cells. For
        // example, 1 header, 1 footer and 3 columns need more than 6 items.
        if(adapter == null || adapter.getCount() <= (mHeaderInfos.size() + mFooterInfos.size()) * numColumns) {
            return -1;
        }

        int columnWidth = getColumnWidthCompat();
        // This is the first cell after the header rows: 2 headers and 3 columns give position 6.
        int position = numColumns * mHeaderInfos.size();

        // mMeasureView is passed as the convertView so the adapter can reuse the same view on
        // later calls.
        View gridCellView = getAdapter().getView(position, mMeasureView, this);
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) gridCellView.getLayoutParams();
        // The defaults are match-parent width, wrap-content height and view type 0, so the measure
        // specs below have parameters to read.
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT, 0);
            gridCellView.setLayoutParams(params);
        }
        
        int heightSpec;
        int widthSpec;

        // An unspecified height lets the cell report its natural height, while the width is
        // bounded exactly by the column width.
        heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height);
        int mColumnWidth = columnWidth;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY);
        widthSpec = getChildMeasureSpec(childWidthSpec, 0, params.width);
        gridCellView.measure(widthSpec, heightSpec);
        mMeasureView = gridCellView;
        mCachedItemHeight = gridCellView.getMeasuredHeight();
        ucollGridHeight = mCachedItemHeight;

        return ucollGridHeight;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers or footers, the adapter goes in unwrapped and onMeasure leaves it alone.
        if (mHeaderInfos.size() <= 0 && mFooterInfos.size() <= 0) {
            super.setAdapter(adapter);
        } else {
            HeaderFooterGridAdapter gAdapter = new HeaderFooterGridAdapter(mHeaderInfos, mFooterInfos, adapter);
            int numColumns = getNumColumnsCompat();
            // The count is pushed only when above 1; otherwise the wrapper keeps whatever count it
            // already has.
            if(numColumns > 1) {
                gAdapter.setNumColumns(numColumns);
            }
            // This can pass -1 when the adapter has too few items to measure a cell.
            gAdapter.setRowHeight(measureItemHeight());
            super.setAdapter(gAdapter);
        }
    }

    /**
     * <p>Sets the number of columns in the grid</p>
     *
     * @param numColumns The desired number of columns.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Kept for the reflection fallback on old API levels.
        mColumnCount = numColumns;
        ListAdapter adapter = getAdapter();
        if(adapter != null && adapter instanceof HeaderFooterGridAdapter) {
            ((HeaderFooterGridAdapter)adapter).setNumColumns(numColumns);
        }
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
