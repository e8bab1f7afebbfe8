package com.baidu.dsocial.ui.fragment;

import android.widget.RadioGroup;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.stat.StatReporter;

class PersonalCenterTabListener implements RadioGroup.OnCheckedChangeListener {

    final PersonalCenterFragment fragment;

    PersonalCenterTabListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (ViewBean.isPageAligned(fragment.mViewPager)) {
            // This is the reverse of PersonalCenterPageListener: the checked id's index in tabIds
            // gives the page. The jump is not animated.
            fragment.mViewPager.setCurrentItem(
                    CollectionUtils.indexOf(fragment.tabIds, checkedId), false);
        }
        // Stats are reported only when userType is not OTHER, keyed on the tab's index 0 to 2.
        if (fragment.userType != PersonalCenterFragment.UserType.OTHER) {

            switch (CollectionUtils.indexOf(fragment.tabIds, checkedId)) {
                case 0:
                    StatReporter.onEvent("mine_picture_tab_click");
                    break;
                case 1:
                    StatReporter.onEvent("mine_collect_tab_click");
                    break;
                case 2:
                    StatReporter.onEvent("mine_focus_tab_click");
                    break;
                default:
                    break;
            }
        }
    }
}
