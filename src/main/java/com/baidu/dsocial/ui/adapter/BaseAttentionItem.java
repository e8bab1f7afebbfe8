package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.personal.OtherAttention;

/**
 * Row of a followed-tags list: the tag's name and a button that offers to unfollow a followed tag
 * or follow it again. Taps on either report the tapped view's id to the list's listener.
 */
public abstract class BaseAttentionItem extends AdapterItem {

    private final OtherAttention attention;

    public BaseAttentionItem(OtherAttention attention) {
        super();
        this.attention = attention;
    }

    public OtherAttention getAttention() {
        return attention;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_personal_attention;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View v, AbsListView l) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.personalAttentionDepartment.setText(attention.getTag_name());
        holder.personalAttentionDepartment.setOnClickListener(getOnItemClickListener());
        holder.personalAttention.setVisibility(View.VISIBLE);
        holder.personalAttention.setText(attention.isAttention() ? R.string.unfollow : R.string.follow);
        holder.personalAttention.setSelected(attention.isAttention());
        holder.personalAttention.setOnClickListener(getOnItemClickListener());
    }

    public static class ViewHolder {
        TextView personalAttentionDepartment;
        TextView personalAttention;
    }
}
