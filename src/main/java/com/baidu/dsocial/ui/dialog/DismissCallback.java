/*
 * Dialog button callback whose positive button only runs the base class handling.
 */
package com.baidu.dsocial.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissCallback extends MaterialDialog.ButtonCallback {
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
