/*
 * Click handler that an AdapterItem builds for one bind. On click it toggles the item's checked
 * state and refreshes that row when the item is checkable. It then hands the click to the list's
 * item-click handling as if the row itself were tapped, passing the clicked view's id as the row
 * id.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;

final class ItemClickListener implements View.OnClickListener {
    final AdapterItem item;
    final AbsListView listView;
    final int position;
    final View convertView;

    ItemClickListener(AdapterItem item, AbsListView listView, int position,
            View convertView) {
        this.item = item;
        this.listView = listView;
        this.position = position;
        this.convertView = convertView;
    }

    @Override
    public void onClick(View v) {

        if (item.mCheckable) {
            item.toggleChecked();
            ViewBean.refreshVisibleItem(this.listView, position);
        }

        // Example: adapter position 2 in a list with one header view is reported as list position
        // 3; without header handling it stays 2.
        int addCount = 0;
        if (item.mHeaderPosHandle) {
            addCount = AbsListViewHelper.getHeaderCount(this.listView);
        }

        // 使用这种写法可以获取listView及其相关的所有信息，比如
        // position(实际的). parent,rootView等
        listView.performItemClick(convertView, position + addCount,
                v.getId());
    }
}
