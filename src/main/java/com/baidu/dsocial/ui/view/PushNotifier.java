/*
 * Builds and posts a system notification for a Push. Status 1 pushes named "1" or "2" get the
 * fixed ids 200 and 201, so a new one replaces the previous one, and their text shows a running
 * count kept in ConfigPrefs. Every other push gets a time-based id, so it appears as a separate
 * notification. Tapping a notification opens MainActivity with extras that describe the push type.
 */
package com.baidu.dsocial.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.io.AppInfo;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.model.push.Push;
import com.baidu.dsocial.ui.activity.MainActivity;

public class PushNotifier {

    public static void showNotification(Context context, Push push) {

        if (context == null || push == null) {
            return;
        }

        NotificationManager nm = getNotificationManager(context);

        int id;

        if (push.getCustom_content().getStatus() == 1
                && "1".equals(push.getCustom_content().getName())) {
            id = 200;
        } else if (push.getCustom_content().getStatus() == 1
                && "2".equals(push.getCustom_content().getName())) {
            id = 201;
        } else {
            // The current time in milliseconds, truncated to int, so successive pushes usually get
            // different ids and do not replace each other.
            id = (int) System.currentTimeMillis();
        }

        String content;
        if (id == 200) {
            // The stored count is increased before it is formatted, so a stored 4 shows 5 and
            // saves 5 for the next push.
            int num = ConfigPrefs.getInt(context, "push_appraise_num", 0);
            num++;
            content = String.format(context.getString(R.string.push_appraise_content), num);
            ConfigPrefs.putInt(context, "push_appraise_num", num);
        } else if (id == 201) {
            int num = ConfigPrefs.getInt(context, "push_comment_num", 0);
            num++;
            content = String.format(context.getString(R.string.push_comment_content), num);
            ConfigPrefs.putInt(context, "push_comment_num", num);
        } else {
            content = push.getDescription() == null ? "" : push.getDescription();
        }

        // 定义一个PendingIntent，当用户点击通知时，跳转到某个Activity(也可以发送广播等)
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("notification", true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (push.getCustom_content().getStatus() == 1) {
            i.putExtra("push_type", "message_type");
        } else if (push.getCustom_content().getStatus() == 2) {
            i.putExtra("push_type", "notice_type");
        }

        // Using the notification id as the request code keeps the intents of different
        // notifications apart, and FLAG_CANCEL_CURRENT replaces any earlier intent with the same
        // id so that its extras are current.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, i,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.push_small_icon)
                        .setTicker(AppInfo.getAppName(context));

        notificationBuilder.setContentIntent(pendingIntent);


        notificationBuilder.setContentTitle(push.getTitle() == null ? "" : push.getTitle());
        notificationBuilder.setContentText(content);
        // Tapping the notification also dismisses it.
        notificationBuilder.setAutoCancel(true);
        Notification n = notificationBuilder.build();

        nm.notify(id, n);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
