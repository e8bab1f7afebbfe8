/*
 * Holds one department group as it comes in a reply. Nothing in the class sets its fields, so they
 * are only read, and it tells the list adapter to draw it as a GroupItem row.
 */
package com.baidu.dsocial.model.department;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.ui.adapter.GroupItem;

import java.util.List;

/**
 * A department group with its departments as children.
 */
public class Group implements ItemClassProvider {
    private int dept_id;
    private String dept_name;
    /**
     * Child extends Group, so each child has its own dept_id, dept_name and children fields, and
     * is drawn as a ChildItem row instead.
     */
    private List<Child> children;

    public int getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    /**
     * Returns the list itself, not a copy; it is null when the reply carries no children.
     */
    public List<Child> getChildren() {
        return children;
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return GroupItem.class;
    }
}
