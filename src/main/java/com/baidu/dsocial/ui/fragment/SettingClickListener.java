/*
 * On click, reports the mine_setting_click stat event, then opens PersonalAppSettingActivity from
 * MyPersonalCenterFragment's activity.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.PersonalAppSettingActivity;

class SettingClickListener implements View.OnClickListener{
    final MyPersonalCenterFragment fragment;

    SettingClickListener(MyPersonalCenterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        StatReporter.onEvent("mine_setting_click");
        ActivityLauncher.startActivityByClass(fragment.getActivitySafely(), PersonalAppSettingActivity.class);
    }
}
