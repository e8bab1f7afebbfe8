package com.baidu.dsocial.model.department;

import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.ChildItem;

/**
 * One department inside a group: an id and a name, as a group has, and no children.
 */
public class Child extends Group {

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return ChildItem.class;
    }
}
