package com.baidu.dsocial.model.personal;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.OtherAttentionItem;

/**
 * A tag another user follows. isAttention starts true: a tag in a follow list is followed until
 * the user changes it.
 */
public class OtherAttention implements ItemClassProvider {
    private int tag_id;
    private String tag_name;
    private boolean isAttention = true;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return OtherAttentionItem.class;
    }
}
