/*
 * Handles a tap on a row of the found fragment's tag list. It posts a sticky IntentEvent that
 * describes the tag and then opens FoundActivity. Row 0 is handled apart from the rest: it posts a
 * different event and skips the stat report and the status check. Any other row whose tag status
 * is off shows a toast and opens nothing.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.BooleanInts;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.FoundActivity;

import de.greenrobot.event.EventBus;

class FoundTagClickListener implements AdapterView.OnItemClickListener {

    final FoundFragment fragment;

    FoundTagClickListener(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Tag tag = fragment.mList.get(position);
        // Row 0 is told apart by its position alone, whatever tag is there.
        if (position == 0) {
            EventBus.getDefault().postSticky(new IntentEvent()
                        .putInt(0, 1)
                        .putString(0, tag.getTag_name())
                        .putBoolean(0, false));
        } else {
            StatReporter.onEvent("find_tag_click");
            // BooleanInts turns the integer status into a flag; a tag with status off stops here
            // after the toast.
            if (!BooleanInts.toBoolean(tag.getTag_status())) {
                ToastUtil.showToast(fragment.getContext(), R.string.tab_found_category_not_open,
                        true);
                return;
            } else {
                // Posted sticky so a subscriber that registers after the launch below still
                // receives the event.
                EventBus.getDefault()
                        .postSticky(new IntentEvent()
                                .putInt(0, 2)
                                .putString(0, tag.getTag_name())
                                .putInt(1, tag.getTag_id()));
            }
        }
        // Reached by row 0 and by open tags, always after their event has been posted.
        ActivityLauncher.startActivityByClass(fragment.getActivitySafely(), FoundActivity.class);
    }
}
