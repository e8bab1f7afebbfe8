/*
 * Binds one tag row from a TagChild: name, selection state, divider, red point and checkbox. The
 * AdapterItem flags isShow, isCheckable and isChecked drive the row. When isShow is false, the row
 * collapses to height 0 with its children GONE. When isCheckable is true, the row's own click is
 * removed and the checkbox delegate takes taps. getType returns the SICK ordinal so these rows
 * have their own view type.
 */
package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.model.tag.TagChild;

/** 疾病选择的adapter */
public class SickItem extends AdapterItem {

    TagChild child;

    public SickItem(TagChild child) {
        this.child = child;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_sick;
    }

    @Override
    public Class<?> getHolder() {
        return ViewHolder.class;
    }

    @Override
    public void initView(int position, View parentView, AbsListView parent) {
        ViewHolder holder = (ViewHolder)parentView.getTag();
        // In checkable mode the whole row takes no click and the delegate below is the tap target;
        // otherwise the delegate is GONE and the row itself handles clicks.
        holder.root.setOnClickListener(isCheckable() ? null : getOnItemClickListener());
        holder.textview.setText(child.getTag_name());
        // Text selection follows child.isLastChecked, independent of the checkbox's isChecked
        // state.
        holder.textview.setSelected(child.isLastChecked());
        holder.checkbox.setSelected(isChecked());
        holder.checkbox_delegate.setOnClickListener(getOnItemClickListener());
        // Hidden rows are collapsed in place rather than removed: 46 dp high when shown, 0 when
        // not, with -10 passed unchanged as the other size.
        DimenBean.setAbsLayoutSize(holder.root, -10, isShow() ? DimenBean.dpToPx(parentView.getContext(), 46) : 0);
        ViewBean.setChildrenVisibility(holder.root, isShow() ? View.VISIBLE : View.GONE);

        // 分割线
        holder.divider.setVisibility(!child.isGroupLastOne() && isShow() ? View.VISIBLE : View.GONE);

        // 小红点
        holder.redpoint.setVisibility(isShow() && child.isTagged() ? View.VISIBLE : View.GONE);
        // The checkbox and its delegate share one condition, so they are visible or gone together.
        holder.checkbox.setVisibility(isShow() && isCheckable() ? View.VISIBLE : View.GONE);
        holder.checkbox_delegate.setVisibility(isShow() && isCheckable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getType() {
        // The type is the enum ordinal, so reordering CategoryDes.ItemType changes it.
        return CategoryDes.ItemType.SICK.ordinal();
    }

    /**
     * Returns the TagChild this row was built with.
     */
    public TagChild getChild() {
        return child;
    }

    public static class ViewHolder {
        TextView checkbox_delegate;
        ViewGroup root;
        View divider;
        TextView textview;
        View redpoint;
        ImageView checkbox;
    }
}
