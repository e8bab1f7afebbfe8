/*
 * Opens or closes the category panel on the found screen. A click goes ahead only when
 * mTimeChecker allows it. Opening posts the tag, group, dept and job as a sticky event and slides
 * in FoundCategoryFragment. Closing removes the panel, ends batch mode and resets the right button
 * text. The title's selected state follows after half the delay.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.TagIdEvent;
import com.baidu.dsocial.ui.fragment.FoundCategoryFragment;

import de.greenrobot.event.EventBus;

class FoundCategoryToggleClickListener implements View.OnClickListener {

    final FoundActivity foundActivity;
    final long delayMillis;

    FoundCategoryToggleClickListener(FoundActivity foundActivity, long delayMillis) {
        this.foundActivity = foundActivity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        // Clicks that tick rejects are ignored.
        if (foundActivity.mTimeChecker.tick()) {
            final boolean checked;
            // A null fragment field means the panel is closed, so this click opens it.
            if (foundActivity.mFoundCategoryFragment == null) {
                checked = true;
                // Posted sticky before the fragment is added so it can read these values when it
                // starts.
                EventBus.getDefault().postSticky(new TagIdEvent().putString(0, Integer.toString(foundActivity.mTagId))
                        .putInt(0, 1)
                        .putInt(1, foundActivity.mLastGroupId)
                        .putInt(2, foundActivity.mLastDeptId)
                        .putObject(0, foundActivity.mFoundJob));
                foundActivity.mFoundCategoryFragment = (FoundCategoryFragment) ViewBean.replaceFragment(foundActivity,
                        R.id.category_layout, FoundCategoryFragment.class, new int[]{R.anim.anim_top_in, 0, 0, 0}, null);
            } else {
                checked = false;
                // Cleared before removal so the next click reopens the panel.
                foundActivity.mFoundCategoryFragment = null;
                ViewBean.removeFragment(foundActivity, R.id.category_layout, new int[]{0, R.anim.anim_top_out, 0, 0});
                foundActivity.mShowBatchOk = false;
                ((TextView) foundActivity.getRightButton(BaseActivity.TYPE_BUTTON)).setText(R.string.follow);
            }
            // Example: with delayMillis 400 the title updates 200 ms later.
            v.postDelayed(new FoundCategoryToggleRunnable(this, checked), delayMillis / 2);
        }
    }

}
