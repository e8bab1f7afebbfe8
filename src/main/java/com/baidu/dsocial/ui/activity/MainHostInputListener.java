package com.baidu.dsocial.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.j;

class MainHostInputListener implements j {

    final AboutUsHostClickListener settings;

    MainHostInputListener(AboutUsHostClickListener settings) {
        this.settings = settings;
    }

    @Override
    public void a(MaterialDialog dialog, CharSequence input) {
        // Takes the text from the dialog itself instead of the input argument and stores it in
        // mHost.
        settings.aboutUsActivity.mHost = dialog.f().getText().toString();
    }
}
