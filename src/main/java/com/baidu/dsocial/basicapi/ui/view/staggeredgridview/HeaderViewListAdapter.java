package com.baidu.dsocial.basicapi.ui.view.staggeredgridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * The adapter a StaggeredGridView reports. Its rows are the header views, one row holding the grid
 * of the wrapped adapter's cells, and the footer views; none is recycled into another row. It is
 * empty while the wrapped adapter is missing or empty.
 */
public class HeaderViewListAdapter extends BaseAdapter implements WrapperListAdapter {

    private final ArrayList<ListView.FixedViewInfo> mHeaders;
    private final ArrayList<ListView.FixedViewInfo> mFooters;
    private final View mGridRow;
    private ListAdapter mAdapter;

    HeaderViewListAdapter(ArrayList<ListView.FixedViewInfo> headers, ArrayList<ListView.FixedViewInfo> footers,
            View gridRow) {
        mHeaders = headers;
        mFooters = footers;
        mGridRow = gridRow;
    }

    void setWrappedAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isEmpty() {
        return mAdapter == null || mAdapter.isEmpty();
    }

    @Override
    public int getCount() {
        return mHeaders.size() + 1 + mFooters.size();
    }

    /** The header or footer at a row, or null for the grid row. */
    private ListView.FixedViewInfo fixedAt(int position) {
        if (position < mHeaders.size()) {
            return mHeaders.get(position);
        }
        int footer = position - mHeaders.size() - 1;
        return footer >= 0 ? mFooters.get(footer) : null;
    }

    @Override
    public Object getItem(int position) {
        ListView.FixedViewInfo info = fixedAt(position);
        return info == null ? null : info.data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The grid row is never pressed or selected as a whole; its cells take their own taps.
        ListView.FixedViewInfo info = fixedAt(position);
        return info != null && info.isSelectable;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListView.FixedViewInfo info = fixedAt(position);
        return info == null ? mGridRow : info.view;
    }
}
