package com.baidu.dsocial.ui.adapter;

import com.baidu.dsocial.model.department.Child;

/**
 * Row for one department of a group, laid out and bound as a group's row.
 */
public class ChildItem extends GroupItem {

    public ChildItem(Child child) {
        super(child);
    }
}
