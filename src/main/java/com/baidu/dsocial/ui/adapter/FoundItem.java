package com.baidu.dsocial.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.tag.Tag;

/**
 * Row of the found tag list: the tag's name and its English name. A tag with a ratio (the hot
 * recommend entry) is at least that part of the screen width high, e.g. 0.22 of 1080 px is 237 px.
 * Taps go to the list's own item click listener.
 */
public class FoundItem extends AdapterItem {

    Tag tag;

    public FoundItem(Tag tag) {
        super();
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_found;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.adapter_found_title.setText(tag.getTag_name());
        holder.adapter_found_title_eng.setText(tag.getTag_name_eng());
        holder.adapter_found_title_eng.setVisibility(TextUtils.isEmpty(tag.getTag_name_eng()) ? View.GONE : View.VISIBLE);
        v.setMinimumHeight(tag.getRatio() > 0 ? (int) (DimenBean.getScreenWidth(v.getContext()) * tag.getRatio()) : 0);
    }

    public static class ViewHolder {
        TextView adapter_found_title;
        TextView adapter_found_title_eng;
    }
}
