package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.ui.view.PositionPickerPopup;

class PositionClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    PositionClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new popup is made on every click and shown at the position view;
        // PersonalSettingPositionSelectListener handles the chosen value.
        PositionPickerPopup positionPopup = new PositionPickerPopup(activity);
        positionPopup.setPositionSelectCallback(new PersonalSettingPositionSelectListener(this));
        positionPopup.show(activity.mPosition);
    }
}
