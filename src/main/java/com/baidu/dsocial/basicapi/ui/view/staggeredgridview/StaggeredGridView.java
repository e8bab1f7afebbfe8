/*
 * Lays out the caller's adapter as a two-column grid inside a single row of a ListView. The
 * constructor hands ListView a fixed row adapter that shares this view's header and footer lists
 * and shows the ColumnsLayout as its grid row. The caller's adapter is only kept aside and
 * observed. Each setAdapter call and each change of that adapter runs rebind, which rebuilds the
 * cells and then notifies the row adapter. ColumnsLayout computes every cell's position in
 * onMeasure and places the cells from those arrays in onLayout.
 */
package com.baidu.dsocial.basicapi.ui.view.staggeredgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A two-column grid whose cells keep their own heights: each cell goes under the shorter column,
 * the left one on a tie. Header views come above the grid and footer views below it, each the full
 * width. It scrolls as a list whose rows are the headers, the grid and the footers (see
 * HeaderViewListAdapter, which getAdapter returns), so scroll listeners count those rows. Cells
 * are bound with this view as their parent and keep their views across data changes where the
 * view type is unchanged.
 */
public class StaggeredGridView extends ListView {

    private static final int COLUMNS = 2;

    /**
     * Shared by reference with mRows, so every change to either list must be followed by
     * mRows.notifyDataSetChanged.
     */
    private final ArrayList<FixedViewInfo> mHeaders = new ArrayList<FixedViewInfo>();
    private final ArrayList<FixedViewInfo> mFooters = new ArrayList<FixedViewInfo>();
    private ListAdapter mItemAdapter;
    private final ColumnsLayout mColumns;
    private final HeaderViewListAdapter mRows;
    private final DataSetObserver mItemObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebind();
        }

        @Override
        public void onInvalidated() {
            rebind();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumns = new ColumnsLayout(context);
        mRows = new HeaderViewListAdapter(mHeaders, mFooters, mColumns);
        // The rows of a grid are not separated by lines.
        setDivider(null);
        // This calls super.setAdapter, not the override here, so ListView gets the row adapter;
        // the override would treat mRows as the item adapter and observe it.
        super.setAdapter(mRows);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering before registering lets the same adapter be set twice, since
        // DataSetObservable throws on an observer that is already registered.
        if (mItemAdapter != null) {
            mItemAdapter.unregisterDataSetObserver(mItemObserver);
        }
        mItemAdapter = adapter;
        mRows.setWrappedAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mItemObserver);
        }
        // Runs for null too, so the old cells are removed and the grid row shrinks to its padding.
        rebind();
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        mHeaders.add(fixedView(v, data, isSelectable));
        mRows.notifyDataSetChanged();
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        mFooters.add(fixedView(v, data, isSelectable));
        mRows.notifyDataSetChanged();
    }

    @Override
    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    @Override
    public int getFooterViewsCount() {
        return mFooters.size();
    }

    private FixedViewInfo fixedView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        info.view = v;
        info.data = data;
        info.isSelectable = isSelectable;
        return info;
    }

    /**
     * Cells are bound before the notify, so the row adapter's refresh meets the new set of cells.
     */
    private void rebind() {
        mColumns.bind(mItemAdapter, this);
        mRows.notifyDataSetChanged();
    }

    /**
     * Holds the cells and lays them out in columns.
     */
    private static class ColumnsLayout extends ViewGroup {

        /**
         * Holds the view type of each child by index; bind compares it to decide whether a child
         * may be reused.
         */
        private final ArrayList<Integer> mViewTypes = new ArrayList<Integer>();
        private int[] mLefts = new int[0];
        private int[] mTops = new int[0];

        ColumnsLayout(Context context) {
            super(context);
        }

        /** Binds a cell for each item, handing back the old cell of the same place and type. */
        void bind(ListAdapter adapter, StaggeredGridView grid) {
            ArrayList<View> old = new ArrayList<View>();
            for (int i = 0; i < getChildCount(); i++) {
                old.add(getChildAt(i));
            }
            ArrayList<Integer> oldTypes = new ArrayList<Integer>(mViewTypes);
            removeAllViewsInLayout();
            mViewTypes.clear();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                // Reuse needs both the same index and the same type. With old types [0, 1], a new
                // item 1 of type 0 gets null, and old cells past the new count are dropped.
                View convert = i < old.size() && oldTypes.get(i) == type ? old.get(i) : null;
                View cell = adapter.getView(i, convert, grid);
                // Cells without params get full width and content height; onMeasure gives each
                // cell its column width whatever width it asks for.
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(cell, -1, lp, true);
                mViewTypes.add(type);
            }
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division: width 1001 with no padding gives columns of 500, leaving one pixel
            // unused at the right.
            int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
            int[] heights = new int[COLUMNS];
            int count = getChildCount();
            mLefts = new int[count];
            mTops = new int[count];
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // Strict less-than keeps the left column on a tie: heights [300, 250] pick column
                // 1, and [250, 250] pick column 0.
                int column = 0;
                for (int c = 1; c < COLUMNS; c++) {
                    if (heights[c] < heights[column]) {
                        column = c;
                    }
                }
                // A fixed pixel height is measured exactly; MATCH_PARENT and WRAP_CONTENT are both
                // negative and get the cell's natural height.
                int lpHeight = child.getLayoutParams().height;
                child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // For example, with padding 0 and column width 500, a cell in column 1 whose
                // height so far is 250 sits at (500, 250), and a 300-high cell makes that column
                // 550.
                mLefts[i] = getPaddingLeft() + column * columnWidth;
                mTops[i] = getPaddingTop() + heights[column];
                heights[column] += child.getMeasuredHeight();
            }
            // Height is the taller column plus vertical padding: [800, 650] with padding 10 and 10
            // gives 820. The width is the spec size whatever its mode.
            int height = 0;
            for (int h : heights) {
                height = Math.max(height, h);
            }
            setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The length check covers cells bound after the last measure; they wait for the
            // measure that requestLayout brings.
            for (int i = 0; i < getChildCount() && i < mLefts.length; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.layout(mLefts[i], mTops[i], mLefts[i] + child.getMeasuredWidth(),
                            mTops[i] + child.getMeasuredHeight());
                }
            }
        }
    }
}
