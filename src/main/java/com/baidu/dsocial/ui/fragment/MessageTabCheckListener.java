/*
 * Keeps MessageFragment's view pager in step with its radio tabs and reports which tab was picked.
 * tabValues holds the radio ids in page order, so an id's index in it is the page index.
 */
package com.baidu.dsocial.ui.fragment;

import android.widget.RadioGroup;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.stat.StatReporter;

class MessageTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MessageFragment fragment;
    final Integer[] tabValues;

    MessageTabCheckListener(MessageFragment fragment, Integer[] tabValues) {
        this.fragment = fragment;
        this.tabValues = tabValues;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page is moved only when ViewBean.isPageAligned says so, and the jump is not
        // animated; the stat below is reported either way.
        if (ViewBean.isPageAligned(fragment.viewPager)) {
            fragment.viewPager.setCurrentItem(CollectionUtils.indexOf(tabValues, checkedId), false);
        }

        // Stats are keyed on the tab's index in tabValues, 0 or 1.
        switch (CollectionUtils.indexOf(tabValues, checkedId)) {
            case 0:
                StatReporter.onEvent("message_left_click");
                break;
            case 1:
                StatReporter.onEvent("message_right_click");
                break;
            default:
                break;
        }
    }
}
