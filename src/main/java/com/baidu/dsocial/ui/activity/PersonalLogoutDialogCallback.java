/*
 * Handles the logout confirmation list: position 0, the logout item, calls the settings activity's
 * logout; any other position, cancel included, does nothing here.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PersonalLogoutDialogCallback implements MaterialDialog.ListCallback {

    final PersonalLogoutListener parent;

    PersonalLogoutDialogCallback(PersonalLogoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
        switch (which) {
            case 0:
                parent.activity.logout();
                break;
            default:
                break;
        }
    }

}
