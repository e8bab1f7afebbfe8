/*
 * Receives a chosen position through its owning RegisterPositionClickListener and writes the id
 * and name into the register screen; an empty or null name is ignored, so the previous choice
 * stays.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;

import com.baidu.dsocial.ui.view.PositionSelectCallback;

class RegisterPositionSelectListener implements PositionSelectCallback {

    final RegisterPositionClickListener owner;

    RegisterPositionSelectListener(RegisterPositionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int id, String name) {
        if (!TextUtils.isEmpty(name)) {
            owner.activity.mPositionId = id;
            owner.activity.mPosition.setText(name);
        }
    }
}
