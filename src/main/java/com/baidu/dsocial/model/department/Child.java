package com.baidu.dsocial.model.department;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.ChildItem;

/**
 * One department inside a group.
 */
public class Child implements ItemClassProvider {
    private int dept_id;
    private String dept_name;

    public int getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return ChildItem.class;
    }
}
