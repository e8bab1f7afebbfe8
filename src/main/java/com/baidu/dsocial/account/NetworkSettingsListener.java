/*
 * A click handler that starts the wireless settings screen from whatever context it was built
 * with, so it works from an activity or the application context.
 */
package com.baidu.dsocial.account;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's network settings from the sign-in page's no-network view.
 */
final class NetworkSettingsListener implements View.OnClickListener {

    final Context context;

    NetworkSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
