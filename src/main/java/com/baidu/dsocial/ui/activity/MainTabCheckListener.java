/*
 * Reacts to bottom tab selection in MainActivity. Each of the four known tabs logs a statistics
 * event and shows or hides the title bar; the message tab also clears message state and the badge.
 * The view pager then moves to the matching page without animation. mFirstChecked is set last, and
 * MainHomeTabClickListener reads it to skip the click that caused the check.
 */
package com.baidu.dsocial.ui.activity;

import android.widget.RadioGroup;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.MessageEvent;
import com.baidu.dsocial.event.MessageSubEvent;
import com.baidu.dsocial.stat.StatReporter;

import de.greenrobot.event.EventBus;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall to default and keep index 0, so the pager goes to the home page.
        int index = 0;
        switch (checkedId) {
            case R.id.main_home:
                // 统计：首页点击
                StatReporter.onEvent("tab_click_index");
                // 展示顶部布局
                activity.showTitleBar();
                activity.setTitleText(R.string.tab_home_title, null);
                index = 0;
                break;
            case R.id.main_found:
                // 统计：发现点击
                StatReporter.onEvent("tab_click_find");
                // 展示顶部布局
                activity.showTitleBar();
                activity.setTitleText(R.string.tab_found_title, null);
                index = 1;
                break;
            case R.id.main_message:
                // 统计：消息点击
                StatReporter.onEvent("tab_click_message");
                index = 2;
                // 隐藏顶部布局
                activity.hideTitleBar();
                // Mirrors MainMessageClickListener: the same sticky events and counter resets, so
                // the two must change together.
                if (activity.mMessageBtn.isBadgeVisible()) {
                    EventBus.getDefault().postSticky(
                            new MessageSubEvent()
                                    .putBoolean(0, true));
                    EventBus.getDefault().postSticky(
                            new MessageEvent()
                                    .putBoolean(0, true));
                    ConfigPrefs.putInt(activity.getApplicationContext(),
                            "push_appraise_num", 0);
                    ConfigPrefs.putInt(activity.getApplicationContext(),
                            "push_comment_num", 0);
                }
                activity.mMessageBtn.hideBadge();
                activity.mMessageBtn.setBadgeCount(0);
                break;
            case R.id.main_personal_center:
                // 统计：个人点击
                StatReporter.onEvent("tab_click_mine");
                index = 3;
                // 隐藏顶部布局
                activity.hideTitleBar();
                break;
            default:
                break;
        }
        // The pager moves only when ViewBean.isPageAligned reports it aligned; otherwise the tab
        // changes but the page stays. The false argument switches without smooth scrolling.
        if (ViewBean.isPageAligned(activity.viewPager))
            activity.viewPager.setCurrentItem(index, false);
        // Set on every check change, unknown ids included, so the home tab's click handler treats
        // the next click as the selecting one.
        activity.mFirstChecked = true;
    }
}
