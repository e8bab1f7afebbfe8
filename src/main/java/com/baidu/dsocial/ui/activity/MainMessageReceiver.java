/*
 * Receives push broadcasts for MainActivity: for MESSAGE_ACTION it shows a notification built from
 * the intent's JSON, then adds one to the message button's numeric badge and shows it.
 */
package com.baidu.dsocial.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.dsocial.model.push.Push;
import com.baidu.dsocial.ui.view.PushNotifier;
import com.google.gson.Gson;

class MainMessageReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(MainActivity.MESSAGE_ACTION)) {
            // The push message as the push service hands it on (JSON of Push, in extra "message").
            PushNotifier.showNotification(context,
                    new Gson().fromJson(intent.getStringExtra("message"), Push.class));
            String text = activity.mMessageBtn.getBadgeText();
            // Badge text containing anything but digits leaves the badge untouched.
            if (TextUtils.isDigitsOnly(text) || "".equals(text)) {
                int num = 0;
                // Empty text counts as 0, so the first message shows 1; text "3" becomes 4.
                if (!"".equals(text))
                    num = Integer.parseInt(text);
                // Radius and offset are reapplied on each update, with the same values
                // MainUserInfoCallback uses.
                activity.mMessageBtn.setRadius(8);
                activity.mMessageBtn.setBadgeCount(++num);
                activity.mMessageBtn.setOffsetY(10);
                activity.mMessageBtn.showBadge();
            }
        }
    }
}
