package com.baidu.dsocial.basicapi.ui.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Wraps a grid adapter so that each header and footer takes a whole row. A header or footer fills
 * the first cell of its row and invisible cells of the same height fill the rest; the last row of
 * items is filled up with invisible cells of the item row height, so footers start on a new row.
 * For example, with 3 columns, 1 header, 7 items and 1 footer the grid has 3 + 7 + 2 + 3 = 15
 * cells.
 */
public class HeaderFooterGridAdapter implements WrapperListAdapter {

    private final ArrayList<HeaderFooterItem> mHeaders;
    private final ArrayList<HeaderFooterItem> mFooters;
    private final ListAdapter mAdapter;
    private final DataSetObservable mObservable = new DataSetObservable();
    private int mNumColumns = 1;
    /** Height of the cells that fill the last item row; -1 leaves them at wrap_content. */
    private int mRowHeight = -1;

    public HeaderFooterGridAdapter(ArrayList<HeaderFooterItem> headers, ArrayList<HeaderFooterItem> footers,
            ListAdapter adapter) {
        mHeaders = headers;
        mFooters = footers;
        mAdapter = adapter;
    }

    public void setNumColumns(int numColumns) {
        if (numColumns > 0 && numColumns != mNumColumns) {
            mNumColumns = numColumns;
            notifyChanged();
        }
    }

    public void setRowHeight(int rowHeight) {
        mRowHeight = rowHeight;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    private int headerCells() {
        return mHeaders.size() * mNumColumns;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Items plus the invisible cells that complete their last row. */
    private int itemCells() {
        int count = itemCount();
        int rest = count % mNumColumns;
        return rest == 0 ? count : count + mNumColumns - rest;
    }

    @Override
    public int getCount() {
        return headerCells() + itemCells() + mFooters.size() * mNumColumns;
    }

    /** The header or footer whose row holds position, or null for an item cell. */
    private HeaderFooterItem fixedItemAt(int position) {
        if (position < headerCells()) {
            return mHeaders.get(position / mNumColumns);
        }
        int footerPos = position - headerCells() - itemCells();
        return footerPos >= 0 ? mFooters.get(footerPos / mNumColumns) : null;
    }

    /** Index in the wrapped adapter, or -1 for a header, footer or filler cell. */
    private int adapterIndex(int position) {
        int index = position - headerCells();
        return index >= 0 && index < itemCount() ? index : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = adapterIndex(position);
        if (index >= 0) {
            return mAdapter.getView(index, convertView, parent);
        }
        HeaderFooterItem fixed = fixedItemAt(position);
        if (fixed != null && position % mNumColumns == 0) {
            return fixed.view;
        }
        View filler = new View(parent.getContext());
        int height = fixed != null ? fixed.view.getHeight() : mRowHeight;
        filler.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                height > 0 ? height : AbsListView.LayoutParams.WRAP_CONTENT));
        filler.setVisibility(View.INVISIBLE);
        return filler;
    }

    @Override
    public Object getItem(int position) {
        int index = adapterIndex(position);
        if (index >= 0) {
            return mAdapter.getItem(index);
        }
        HeaderFooterItem fixed = fixedItemAt(position);
        return fixed != null && position % mNumColumns == 0 ? fixed.data : null;
    }

    @Override
    public long getItemId(int position) {
        int index = adapterIndex(position);
        return index >= 0 ? mAdapter.getItemId(index) : -1;
    }

    @Override
    public boolean isEnabled(int position) {
        int index = adapterIndex(position);
        if (index >= 0) {
            return mAdapter.isEnabled(index);
        }
        HeaderFooterItem fixed = fixedItemAt(position);
        return fixed != null && position % mNumColumns == 0 && fixed.isSelectable;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        int index = adapterIndex(position);
        // Headers, footers and fillers are never recycled into other cells.
        return index >= 0 ? mAdapter.getItemViewType(index) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter != null && mAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return itemCount() == 0;
    }

    private void notifyChanged() {
        mObservable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
