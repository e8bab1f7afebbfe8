package com.baidu.dsocial.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.dsocial.account.SocialAccountManager;

/**
 * Registered by RegisterActivity for ACTION_CLOSE_SYSTEM_DIALOGS. Leaving the unfinished
 * registration with the Home key logs out and closes the screen, as Back does.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {

    final RegisterActivity activity;

    CloseSystemDialogsReceiver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            SocialAccountManager.getInstance().logout();
            activity.finish();
        }
    }
}
