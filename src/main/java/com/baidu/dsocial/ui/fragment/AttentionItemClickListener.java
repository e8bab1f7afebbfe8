/*
 * Routes taps on rows of PersonalAttentionFragment's list. Header rows are skipped, and the tap
 * position is turned into an adapter index stored in mCurrentPosition. For another user's list,
 * the tapped tag opens FoundActivity. For one's own list, the row id decides between sending a
 * follow change through changeAttentionStatus and opening FoundActivity for the tag.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.adapter.AttentionItem;
import com.baidu.dsocial.ui.adapter.OtherAttentionItem;

import de.greenrobot.event.EventBus;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalAttentionFragment fragment;

    AttentionItemClickListener(PersonalAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= fragment.listView.getHeaderViewsCount()) {
            // Header rows come first in the list view, so with one header a tap at position 3
            // reads adapter item 2.
            fragment.mCurrentPosition = position - fragment.listView.getHeaderViewsCount();
            if (fragment.mIsOtherPeople) {
                OtherAttentionItem item = (OtherAttentionItem) ViewBean.unwrapAdapter(fragment.listView)
                        .getItem(fragment.mCurrentPosition);
                if (item != null && item.getAttention() != null) {
                    // The event is posted sticky before FoundActivity starts, so it stays
                    // available to a subscriber that registers after the launch; its first int
                    // differs between this branch and the own-list branch below.
                    EventBus.getDefault().postSticky(
                            new IntentEvent().putInt(0, 4).
                                    putInt(1, item.getAttention().getTag_id()).
                                    putString(0, item.getAttention().getTag_name()));
                    ActivityLauncher.startActivityByClass(fragment.getActivitySafely(),
                            FoundActivity.class);
                }
            } else {
                AttentionItem item = (AttentionItem) ViewBean.unwrapAdapter(
                        fragment.listView).getItem(fragment.mCurrentPosition);
                if (item == null || item.getAttention() == null) {
                    return;
                }

                if (id == R.id.personalAttention) {
                    // A position already in mClickList has a request in flight, so the tap is
                    // ignored; AttentionChangeCallback removes the position when the reply comes
                    // back, on success or failure.
                    if (!fragment.mClickList.contains(fragment.mCurrentPosition)) {
                        fragment.mClickList.add(fragment.mCurrentPosition);
                        // Both branches pass the current attention state, which
                        // AttentionChangeCallback inverts on success.
                        if (item.getAttention().isAttention()) {
                            fragment.changeAttentionStatus(view.getContext(),
                                    true, item, fragment.mCurrentPosition);
                        } else {
                            fragment.changeAttentionStatus(view.getContext(),
                                    false, item, fragment.mCurrentPosition);
                        }
                    }

                } else if (id == R.id.personalAttentionDepartment) {
                    EventBus.getDefault().postSticky(
                            new IntentEvent().putInt(0, 3).
                                    putInt(1, item.getAttention().getTag_id()).
                                    putString(0, item.getAttention().getTag_name()));
                    ActivityLauncher.startActivityByClass(fragment.getActivitySafely(),
                            FoundActivity.class);
                }
            }

        }
    }
}
