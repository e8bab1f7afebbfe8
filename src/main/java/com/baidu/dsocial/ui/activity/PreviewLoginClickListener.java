/*
 * Logs a preview_login_click statistics event, then opens the login screen from the pre-login
 * preview. The event is logged before the screen changes.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.stat.StatReporter;

class PreviewLoginClickListener implements View.OnClickListener {
    final PreLoginActivity activity;

    PreviewLoginClickListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatReporter.onEvent("preview_login_click");
        ActivityLauncher.startActivityByClass(activity, LoginActivity.class);
    }
}
