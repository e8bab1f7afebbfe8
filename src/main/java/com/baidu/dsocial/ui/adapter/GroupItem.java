/*
 * Binds one department Group to a list row: the row's single text view shows the group's
 * department name, is drawn selected when the item is checked, and passes taps to the item's click
 * listener.
 */
package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.department.Group;

public class GroupItem extends AdapterItem {
    Group group;

    public GroupItem(Group group) {
        this.group = group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_group;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.textview.setText(group.getDept_name());
        // Selection follows isChecked() on every bind, so a recycled row never keeps another
        // group's highlight.
        holder.textview.setSelected(isChecked());
        holder.textview.setOnClickListener(getOnItemClickListener());
    }

    public static class ViewHolder {
        TextView textview;
    }
}
