/*
 * Logs a mine_edit_info_click statistics event, then opens the photo source dialog on the personal
 * settings screen so a new picture can be chosen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.dialog.PhotoSourceDialog;

class EditInfoClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    EditInfoClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("mine_edit_info_click");
        new PhotoSourceDialog().show(activity, false);
    }
}
