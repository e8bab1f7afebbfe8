/*
 * Scrolls the given list to the child position stored in DepartmentActivity.mChildPos, read when
 * run executes rather than when the runnable is built.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.ListView;

class ChildSelectionRunnable implements Runnable {

    final DepartmentActivity activity;
    final ListView listView;

    ChildSelectionRunnable(DepartmentActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setSelection(activity.mChildPos);
    }
}
