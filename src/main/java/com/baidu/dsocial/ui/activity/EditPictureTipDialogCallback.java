package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

/**
 * Persists "showtip" as false when this dialog callback fires.
 */
class EditPictureTipDialogCallback extends i {

    final EditPictureActivity editActivity;

    EditPictureTipDialogCallback(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        ConfigPrefs.putBoolean(editActivity.getApplicationContext(), "showtip", false);
    }
}
