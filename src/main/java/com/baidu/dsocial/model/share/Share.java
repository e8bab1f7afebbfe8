package com.baidu.dsocial.model.share;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.ShareItem;

/**
 * One share target of the share sheet: its label, its icon and its type (1 WeChat friends, 2
 * WeChat timeline, 3 Sina Weibo).
 */
public class Share implements ItemClassProvider {
    private String name;
    private int resId;
    private int type;

    public Share(String name, int resId, int type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return ShareItem.class;
    }
}
