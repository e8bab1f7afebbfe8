/*
 * Scrolls the given list to the group position stored in DepartmentActivity.mGroupPos, read when
 * run executes rather than when the runnable is built.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.ListView;

class GroupSelectionRunnable implements Runnable {

    final DepartmentActivity activity;
    final ListView listView;

    GroupSelectionRunnable(DepartmentActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setSelection(activity.mGroupPos);
    }
}
