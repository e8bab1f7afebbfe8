/*
 * Tracks one selected row in a ListView backed by SimpleBaseAdapter: selecting unchecks the
 * previous item, checks the new one and refreshes the list.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.widget.ListView;

public class SingleChoiceHelper {
    int selectedPosition = -1;
    AdapterItem selectedItem;

    /**
     * Forgets the selection without unchecking the item or refreshing the list.
     */
    public void clearSelection() {
        this.selectedItem = null;
        this.selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelection(ListView listView, int position) {
        if (this.selectedItem != null) {
            this.selectedItem.setChecked(false);
        }

        // The cast needs getAdapter() to return the SimpleBaseAdapter itself.
        SimpleBaseAdapter adapter = (SimpleBaseAdapter) listView.getAdapter();
        this.selectedPosition = position;
        // Passing -1 only unchecks the previous item and leaves no new item checked.
        if (position != -1) {
            this.selectedItem = adapter.getItemAt(position);
            this.selectedItem.setChecked(true);
        }

        adapter.notifyDataSetChanged();
    }

}
