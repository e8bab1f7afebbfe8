/*
 * Switches the shown group. It records the tapped position in mGroupPos, marks it in the group
 * selector and clears any child selection. It then fills the child list with a new adapter over
 * that group's children.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.model.department.Group;

import java.util.List;

class DepartmentGroupItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmentActivity activity;
    final ListView groupListView;
    final ListView childListView;
    final List<Group> groups;

    DepartmentGroupItemClickListener(DepartmentActivity activity,
            ListView groupListView, ListView childListView, List<Group> groups) {
        this.activity = activity;
        this.groupListView = groupListView;
        this.childListView = childListView;
        this.groups = groups;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        activity.mGroupPos = position;
        activity.mGroupSelector.setSelection(groupListView, position);
        // Cleared so that a child index chosen under the previous group is not confirmed against
        // the new group's children.
        activity.mDepartSelector.clearSelection();
        // A fresh adapter is built on every group tap rather than updating the existing one.
        childListView.setAdapter(new SimpleBaseAdapter(activity
                .getApplicationContext(), new ReflectItemAdapter(
                groups.get(position).getChildren()),
                ResourceIds.class));
    }
}
