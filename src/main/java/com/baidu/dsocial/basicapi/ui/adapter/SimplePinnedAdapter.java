/*
 * Adapter for PinnedSectionListView that takes a set of integers at construction and stores them
 * as keys of a map whose values are unused. isItemViewTypePinned tests the integer it is given
 * against those keys. getSectionPositions uses that same test on row types to gather the rows of
 * one section.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.content.Context;

import com.baidu.dsocial.basicapi.ui.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimplePinnedAdapter extends SimpleBaseAdapter implements
        PinnedSectionListView.PinnedSectionListAdapter {

    HashMap<Integer, Integer> pinnedPositions = new HashMap<Integer, Integer>();

    public SimplePinnedAdapter(Context context, ItemProvider provider,
            Class<?> holderSourceClass, List<Integer> pinnedPositions) {
        super(context, provider, holderSourceClass);

        if (pinnedPositions != null) {
            for (Integer v : pinnedPositions) {
                this.pinnedPositions.put(v, 1);
            }
        }
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return this.pinnedPositions.containsKey(position);
    }

    /**
     * Returns the starting row plus each following row up to, but not including, the next row
     * whose type is pinned; the result is empty if the starting row's type isn't pinned. Example:
     * types [5,0,0,5,0] with 5 pinned and start 0 give [0,1,2].
     */
    public List<Integer> getSectionPositions(int sectionPosition) {
        List<Integer> positions = new ArrayList<Integer>();
        int viewType = this.getItemAt(sectionPosition).getType();
        boolean pinnedBlock = this.isItemViewTypePinned(viewType);
        if (pinnedBlock) {
            positions.add(sectionPosition);
            int count = this.getCount();
            for (int pos = sectionPosition + 1; pos < count; pos++) {
                int viewType4Pos = this.getItemAt(pos).getType();
                if (this.isItemViewTypePinned(viewType4Pos)) {
                    break;
                }
                positions.add(pos);
            }
        }
        return positions;
    }

}
