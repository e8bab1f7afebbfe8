package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.k;

class PersonalLogoutDialogCallback implements k {

    final PersonalLogoutListener parent;

    PersonalLogoutDialogCallback(PersonalLogoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(MaterialDialog dialog, View v, int which, CharSequence text) {
        // Index 0 is the logout item; cancel and any other choice do nothing here.
        switch (which) {
            case 0:
                parent.activity.logout();
                break;
            default:
                break;
        }
    }

}
