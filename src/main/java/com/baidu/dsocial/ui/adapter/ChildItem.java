package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.department.Child;

/**
 * Row for one department of a group, laid out as GroupItem. Its selected state follows the item's
 * checked state.
 */
public class ChildItem extends AdapterItem {
    Child child;

    public ChildItem(Child child) {
        this.child = child;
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
        holder.textview.setText(child.getDept_name());
        holder.textview.setSelected(isChecked());
        // The click listener is on the text view, so taps on the text reach the item listener.
        holder.textview.setOnClickListener(getOnItemClickListener());
    }

    public static class ViewHolder {
        TextView textview;
    }
}
