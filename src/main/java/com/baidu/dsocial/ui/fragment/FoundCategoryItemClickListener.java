/*
 * Handles taps in the pinned category list. A tap on a plain item outside checkable mode does one
 * of two things. When mFromType is 2, it posts the chosen group and tag as a
 * FoundCategoryFragResult and finishes the activity; otherwise it passes them to mFoundJob. A tap
 * on a pinned header either toggles the visibility of its section's items or, in checkable mode,
 * copies the header's checked state to the rest of the section.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.basicapi.ui.adapter.SimplePinnedAdapter;
import com.baidu.dsocial.event.FoundCategoryFragResult;
import com.baidu.dsocial.ui.adapter.SickItem;

import de.greenrobot.event.EventBus;

import java.util.List;

class FoundCategoryItemClickListener implements AdapterView.OnItemClickListener{
	final FoundCategoryFragment foundCategoryFragment;
	FoundCategoryItemClickListener(FoundCategoryFragment f){
		foundCategoryFragment = f;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final SimplePinnedAdapter adapter = (SimplePinnedAdapter) foundCategoryFragment.mListView
				.getAdapter();
		if (!adapter.isItemViewTypePinned(adapter.getItemViewType(position))) {
			// In checkable mode, taps on plain items do nothing here.
			if (!foundCategoryFragment.mCheckable) {
				SickItem item = (SickItem) adapter.getItemAt(position);
				if(foundCategoryFragment.mFromType == 2){
	    			EventBus.getDefault().post(new FoundCategoryFragResult().putInt(0, item.getChild().getGroupId())
	    					.putInt(1, item.getChild().getTag_id()).putString(0, item.getChild().getGroupName()).putString(1, item.getChild().getTag_name()));
	    			foundCategoryFragment.getActivitySafely().finish();
				}else{
					if(foundCategoryFragment.mFoundJob != null){
						// Array layout expected by mFoundJob: a leading 0, then the group id, tag
						// id and tag name.
						Object[] data = new Object[]{
								0,
								item.getChild().getGroupId(),
								item.getChild().getTag_id(),
								item.getChild().getTag_name()
							};
							foundCategoryFragment.mFoundJob.apply(data);
					}
				}
			}
		} else {
			if (id == position) {
				return;
			}
			if (!foundCategoryFragment.mCheckable) {
				// Collapse or expand: every position returned for the section flips its show flag
				// before the adapter redraws.
				List<Integer> positions = adapter.getSectionPositions(position);
				for (int sectionItemIndex : positions) {
					adapter.getItemAt(sectionItemIndex).toggleShow();
				}
				adapter.notifyDataSetChanged();
			} else {
				List<Integer> positions = adapter.getSectionPositions(position);

				// every item of the section except its first takes the checked state of the tapped
				// header, its first item
				boolean checked = adapter.getItemAt(position).isChecked();
				int i = 0;
				for (int sectionItemIndex : positions) {
					AdapterItem item = adapter.getItemAt(sectionItemIndex);

					if (i++ != 0) {
						item.setChecked(checked);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
