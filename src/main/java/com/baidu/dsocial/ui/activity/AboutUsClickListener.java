/*
 * Opens the about-us screen when its view is clicked. The launch uses the clicked view's context.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

class AboutUsClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    AboutUsClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByClass(view.getContext(), AboutUsActivity.class);
    }
}
