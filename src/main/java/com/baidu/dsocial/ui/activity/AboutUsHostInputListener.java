/*
 * Takes the text typed into the dialog's input box and stores it as mHost on the activity, which
 * it reaches through the click listener it holds.
 */
package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class AboutUsHostInputListener implements MaterialDialog.InputCallback {

    /**
     * The only path to the activity whose mHost onInput sets.
     */
    final AboutUsHostClickListener clickListener;

    AboutUsHostInputListener(AboutUsHostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        clickListener.aboutUsActivity.mHost = dialog.getInputEditText().getText().toString();
    }
}
