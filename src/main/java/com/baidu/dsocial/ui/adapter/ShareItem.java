/*
 * Binds one share option to a row: the text view shows the Share's name with its icon above the
 * text, and a tap on the text runs the item click listener. The row view's tag must hold a
 * ViewHolder.
 */
package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.ViewBean.Direction;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.share.Share;

/** 分享的adapter */
public class ShareItem extends AdapterItem {

    /**
     * The option shown; initView reads it without a null check, so it must be non-null.
     */
    Share share;

    public ShareItem(Share share) {
        this.share = share;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_share_item;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View parentView, AbsListView parent) {
        ViewHolder holder = (ViewHolder)parentView.getTag();
        holder.textview.setText(share.getName());
        // Places the drawable from share.getResId() on the TOP side of the text, with 7 passed as
        // the padding argument.
        ViewBean.setCompoundDrawableWithPadding(parentView.getContext(), holder.textview, share.getResId(), 7, Direction.TOP);
        holder.textview.setOnClickListener(getOnItemClickListener());
    }

    public static class ViewHolder {

        TextView textview;
    }
}
