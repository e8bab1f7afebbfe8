/*
 * Logs the back click and asks the edit screen to show its leave prompt rather than closing
 * directly.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.stat.StatReporter;

class EditPictureBackClickListener implements View.OnClickListener {

    final EditPictureActivity editActivity;

    EditPictureBackClickListener(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report("camera_edit_back_click");
        editActivity.showBackTip();
    }
}
