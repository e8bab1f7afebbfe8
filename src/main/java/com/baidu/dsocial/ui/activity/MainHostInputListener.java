package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class MainHostInputListener implements MaterialDialog.InputCallback {

    final AboutUsHostClickListener settings;

    MainHostInputListener(AboutUsHostClickListener settings) {
        this.settings = settings;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Takes the text from the dialog itself instead of the input argument and stores it in
        // mHost.
        settings.aboutUsActivity.mHost = dialog.getInputEditText().getText().toString();
    }
}
