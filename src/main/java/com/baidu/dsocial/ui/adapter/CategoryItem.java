package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.tag.Tag;

/**
 * Category row of the tag category list, the pinned section head of its child rows. Its text is
 * selected while the section is open; in checkable mode a select-all mark shows the checked state.
 */
public class CategoryItem extends AdapterItem {

    Tag tag;

    public CategoryItem(Tag tag) {
        super();
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_category;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The row's own listener reports its view id, which the list's listener tells apart from
        // a plain row click (whose id is the position).
        holder.root.setOnClickListener(getOnItemClickListener());
        holder.textview.setText(tag.getTag_name());
        holder.textview.setSelected(isShow());
        holder.selectall.setVisibility(isCheckable() ? View.VISIBLE : View.GONE);
        holder.selectall.setSelected(isChecked());
    }

    @Override
    public int getType() {
        return CategoryDes.ItemType.CATEGORY.ordinal();
    }

    public static class ViewHolder {
        ViewGroup root;
        TextView textview;
        View selectall;
    }
}
