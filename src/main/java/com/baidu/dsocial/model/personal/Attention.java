package com.baidu.dsocial.model.personal;

import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.AttentionItem;

/**
 * A tag the signed-in user follows; its row can unfollow and follow again.
 */
public class Attention extends OtherAttention {

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return AttentionItem.class;
    }
}
