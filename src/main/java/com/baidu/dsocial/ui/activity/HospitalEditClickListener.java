/*
 * Opens the user info editor for the hospital field, prefilled with the hospital text currently
 * shown on personal settings.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class HospitalEditClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    HospitalEditClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // HOSPITAL marks the hospital as the field to edit
        EventBus.getDefault().postSticky(new IntentEvent().putString(0, activity.mHospital.getText().toString()).putInt(0, UserInfoEditActivity.HOSPITAL));
        // The sticky event is posted before this launch, so the editor can read the current text
        // from string key 0 and the field marker from int key 0 once it registers.
        ActivityLauncher.startActivityByClass(activity, UserInfoEditActivity.class);
    }
}
