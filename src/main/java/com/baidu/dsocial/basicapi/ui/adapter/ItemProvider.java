/*
 * Holds the row items that SimpleBaseAdapter copies when built or given setData, and the number of
 * view types; subclasses fill mList and may report more types.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemProvider {

    protected List<AdapterItem> mList = new ArrayList<AdapterItem>();

    public List<AdapterItem> getData() {
        return this.mList;
    }

    public int getViewTypeCount() {
        return 1;
    }
}
