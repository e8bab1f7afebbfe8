/*
 * Passes a click on to the settings activity's checkUpdate method.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    CheckUpdateClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkUpdate();
    }
}
