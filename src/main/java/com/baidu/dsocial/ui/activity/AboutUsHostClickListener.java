/*
 * Lets the user edit the host value from the about screen: a click fills the activity's host from
 * the app config when it has none, then opens an input dialog prefilled with that host.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;

class AboutUsHostClickListener implements View.OnClickListener {

    final AboutUsActivity aboutUsActivity;

    AboutUsHostClickListener(AboutUsActivity aboutUsActivity) {
        this.aboutUsActivity = aboutUsActivity;
    }

    @Override
    public void onClick(View v) {
        // The config is read only while mHost is null; a host the activity already holds is used
        // as is.
        if (aboutUsActivity.mHost == null) {
            aboutUsActivity.mHost = DSocialApplication.getAppConfig().getHost();
        }
        new MaterialDialog.Builder(aboutUsActivity).positiveText(R.string.submit).input("", aboutUsActivity.mHost, false, new AboutUsHostInputListener(this)).show();
    }
}
