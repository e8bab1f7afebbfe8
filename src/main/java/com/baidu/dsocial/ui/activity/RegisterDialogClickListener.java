/*
 * Opens the photo source dialog from the registration screen so a photo can be chosen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.ui.dialog.PhotoSourceDialog;

class RegisterDialogClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new PhotoSourceDialog().show(activity, false);
    }
}
