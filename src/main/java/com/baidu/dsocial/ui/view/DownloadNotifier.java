/*
 * Shows a progress notification under id 1000 built from a custom layout, then updates or removes
 * it. show must run first, because updateProgress and cancel use the manager and notification it
 * stores.
 */
package com.baidu.dsocial.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.io.AppInfo;

/**
 * 显示下载的进度条
 *
 */
public class DownloadNotifier {
	Notification notification;
	NotificationManager notificationManager;
	NotificationCompat.Builder builder;
	RemoteViews remoteViews;
	Context context;


	/**
	 * 状态栏显示进度条
	 */
	public Notification show(Context context) {
		// A null context yields null, and no notification is shown.
		if (context == null)
			return null;

		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_download);

		remoteViews.setTextViewText(R.id.title, context.getString(R.string.download_desc));

		// Tapping opens an empty Intent. FLAG_CANCEL_CURRENT replaces any earlier pending intent
		// for request code 0.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);

		remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);

		builder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.push_small_icon)
						.setTicker(AppInfo.getAppName(context))
						.setContentIntent(contentIntent)
						.setAutoCancel(false);

		notification = builder.build();
		notification.contentView = remoteViews;

		notificationManager.notify(1000, notification);

		return notification;
	}

	public void updateProgress(String percentString) {


		// percentString must be an integer on the 0–100 scale; other text throws
		// NumberFormatException. Reposting under id 1000 replaces the notification already shown.
		notification.contentView.setProgressBar(R.id.progressBar,100,Integer.parseInt(percentString), false);

		notification.contentView = remoteViews;

		notificationManager.notify(1000, notification);
	}

	public void cancel() {
		notificationManager.cancel(1000);
	}
}
