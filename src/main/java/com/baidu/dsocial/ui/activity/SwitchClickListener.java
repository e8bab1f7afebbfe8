/*
 * Flips a settings switch stored under SWITCH_STATUS in ConfigPrefs and updates its icon to match
 * the new state.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

class SwitchClickListener implements View.OnClickListener {
    final PersonalAppSettingActivity activity;

    SwitchClickListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The stored value, not the icon, decides which way to flip. A missing value counts as
        // off, so the first click turns the switch on.
        if (!ConfigPrefs.getBoolean(activity.getApplicationContext(), PersonalAppSettingActivity.SWITCH_STATUS, false)) {
            activity.mSwitch.setImageResource(R.drawable.switch_on);
            ConfigPrefs.putBoolean(activity.getApplicationContext(), PersonalAppSettingActivity.SWITCH_STATUS, true);
        } else {
            activity.mSwitch.setImageResource(R.drawable.switch_off);
            ConfigPrefs.putBoolean(activity.getApplicationContext(), PersonalAppSettingActivity.SWITCH_STATUS, false);
        }
    }
}
