/*
 * Handles the server reply to a follow or unfollow request for one row of
 * PersonalAttentionFragment's list. On success or failure it takes the row's position out of the
 * fragment's mClickList, which AttentionItemClickListener uses to block repeat taps. On success it
 * also flips the item's attention flag and redraws the list.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.ui.adapter.AttentionItem;

class AttentionChangeCallback extends ResultListener{

    final PersonalAttentionFragment fragment;
    final int position;
    final AttentionItem item;
    final boolean isAttention;



    AttentionChangeCallback(PersonalAttentionFragment fragment, int position, AttentionItem item, boolean isAttention) {
        this.fragment=fragment;
        this.position=position;
        this.item=item;
        this.isAttention=isAttention;
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        if (!CollectionUtils.isEmpty(fragment.mClickList)) {
            // indexOf takes the position as a boxed value, while remove(p) with an int removes by
            // index, so the entry holding that position is the one removed.
            int p = fragment.mClickList.indexOf(position);
            fragment.mClickList.remove(p);
        }
        if (item != null && item.getAttention() != null) {
            // isAttention is the state when the request was sent, so true becomes false here and
            // false becomes true.
            item.getAttention().setIsAttention(!isAttention);
            ((SimpleBaseAdapter) ViewBean.unwrapAdapter(fragment.listView)).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        super.onFailure(statusCode, error);
        if (!CollectionUtils.isEmpty(fragment.mClickList)) {
            int p = fragment.mClickList.indexOf(position);
            fragment.mClickList.remove(p);
        }
    }
}
