package com.baidu.dsocial.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class MainMessageReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.baidu.dsocial.message.action")) {
            String text = activity.mMessageBtn.getBadgeText();
            // Bumps the badge by one per broadcast; empty text counts as 0, so the first message
            // shows 1, and non-numeric text is left alone.
            if (TextUtils.isDigitsOnly(text) || "".equals(text)) {
                int num = 0;
                if (!"".equals(text))
                    num = Integer.parseInt(text);
                activity.mMessageBtn.setRadius(8);
                activity.mMessageBtn.setBadgeCount(++num);
                activity.mMessageBtn.setOffsetY(10);
                activity.mMessageBtn.showBadge();
            }
        }
    }
}
