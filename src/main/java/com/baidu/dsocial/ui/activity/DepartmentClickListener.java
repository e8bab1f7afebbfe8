/*
 * Opens the department picker from personal settings. The user's current department id goes with
 * it in a sticky IntentEvent.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class DepartmentClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    DepartmentClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Int key 0 carries the saved dept_id, or -1 when none is stored. Boolean key 0 is set to
        // true. The event is posted before the launch so the picker finds it.
        EventBus.getDefault().postSticky(new IntentEvent().putBoolean(0, true).putInt(0, ConfigPrefs.getInt(activity.getApplicationContext(), "dept_id", -1)));
        ActivityLauncher.startActivityByClass(activity, DepartmentActivity.class);
    }
}
