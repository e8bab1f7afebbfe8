/*
 * Opens PersonalSettingActivity on click, launching it with the clicked view's context rather than
 * the fragment's activity.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.ui.activity.PersonalSettingActivity;

class PersonalSettingClickListener implements View.OnClickListener {

    final MyPersonalCenterFragment fragment;

    PersonalSettingClickListener(MyPersonalCenterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityByClass(v.getContext(), PersonalSettingActivity.class);
    }
}
