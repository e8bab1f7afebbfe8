/*
 * Binds an OtherAttention through the base attention item, then always hides the personal
 * attention view.
 */
package com.baidu.dsocial.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.dsocial.model.personal.OtherAttention;

public class OtherAttentionItem extends BaseAttentionItem {

	public OtherAttentionItem(OtherAttention otherattention) {
        super(otherattention);
	}
	
    @Override
    public void initView(int position, View v, AbsListView l) {
        // The base binding runs first, so this hide comes last and wins.
        super.initView(position, v, l);
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.personalAttention.setVisibility(View.GONE);
    }
	
}
