package com.baidu.dsocial.ui.adapter;

import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.basicapi.ui.adapter.ItemProvider;

import java.util.List;

/**
 * Item provider of the tag category list, which mixes category rows and their child rows.
 */
public class CategoryDes extends ItemProvider {

    /**
     * The row kinds; an item's view type is its kind's ordinal.
     */
    public enum ItemType {
        CATEGORY,
        SICK
    }

    public CategoryDes(List<AdapterItem> items) {
        mList.addAll(items);
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }
}
