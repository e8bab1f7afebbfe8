/*
 * Marks the tapped child department as selected by passing the list and position to
 * mDepartSelector; the confirm listener later reads that selection back through
 * getSelectedPosition.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class DepartmentChildItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmentActivity activity;
    final ListView listView;

    DepartmentChildItemClickListener(DepartmentActivity activity,
            ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        activity.mDepartSelector.setSelection(listView, position);
    }
}
