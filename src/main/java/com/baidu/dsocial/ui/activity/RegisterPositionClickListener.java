package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.ui.view.PositionPickerPopup;

class RegisterPositionClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPositionClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PositionPickerPopup positionPopup = new PositionPickerPopup(activity);
        // The selection goes to RegisterPositionSelectListener, not the settings screen's
        // listener; the popup is shown at the position view.
        positionPopup.setPositionSelectCallback(new RegisterPositionSelectListener(this));
        positionPopup.show(activity.mPosition);
    }
}
