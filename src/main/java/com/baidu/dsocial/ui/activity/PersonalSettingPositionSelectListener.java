/*
 * Receives the position picked in the settings popup, shows its label, and passes the new id to
 * updateUserInfo.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;

import com.baidu.dsocial.ui.view.PositionSelectCallback;

class PersonalSettingPositionSelectListener implements PositionSelectCallback {
    final PositionClickListener parent;

    PersonalSettingPositionSelectListener(PositionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositionSelected(int value, String text) {
        // An empty label is ignored, so the stored id and the shown text stay unchanged.
        if (!TextUtils.isEmpty(text)) {
            parent.activity.mPositionId = value;
            parent.activity.mPosition.setText(text);
            // The id is sent as a decimal string; for example, 3 becomes "3".
            parent.activity.updateUserInfo("" + parent.activity.mPositionId, false);
        }
    }
}
