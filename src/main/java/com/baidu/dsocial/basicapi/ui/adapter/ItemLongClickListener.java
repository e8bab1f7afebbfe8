/*
 * Long-click handler built per bind by AdapterItem; it calls the list's own
 * OnItemLongClickListener with the row's root view, the header-adjusted position and the clicked
 * view's id.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;

final class ItemLongClickListener implements View.OnLongClickListener {
    final AdapterItem item;
    final AbsListView listView;
    final View convertView;
    final int position;

    ItemLongClickListener(AdapterItem item, AbsListView listView,
            View convertView, int position) {
        this.item = item;
        this.listView = listView;
        this.convertView = convertView;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        int addCount = 0;
        if (item.mHeaderPosHandle) {
            addCount = AbsListViewHelper.getHeaderCount(listView);
        }

        // This needs a long-click listener set on the list. That listener's return value is
        // ignored, and the long click is always reported as consumed.
        this.listView.getOnItemLongClickListener()
                .onItemLongClick(this.listView, this.convertView,
                        this.position + addCount, v.getId());
        return true;
    }
}
