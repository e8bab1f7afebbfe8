/*
 * Dialog button callback for the picture editor that overrides only the negative button: after the
 * base handler runs, "showtip" is stored as false; other buttons keep the base behavior.
 */
package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

/**
 * Persists "showtip" as false when this dialog callback fires.
 */
class EditPictureMosaicTipCallback extends MaterialDialog.ButtonCallback {

    final EditPictureActivity editActivity;

    /**
     * Holds the editor only to reach its application context for the preference write.
     */
    EditPictureMosaicTipCallback(EditPictureActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        ConfigPrefs.putBoolean(editActivity.getApplicationContext(), "showtip", false);
    }
}
