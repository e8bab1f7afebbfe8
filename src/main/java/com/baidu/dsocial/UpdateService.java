package com.baidu.dsocial;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.ui.view.DownloadNotifier;

import java.io.File;

/**
 * Downloads the new package named by the sticky IntentEvent that UpdateConfirmCallback posts
 * (object 0, its URL), showing the progress in a notification; ApkDownloadCallback installs it.
 */
public class UpdateService extends Service {

    /** Set while a package downloads, so a second confirm does not write the same file twice. */
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        Object url = event == null ? null : event.getObject(0);
        if (!downloading && url instanceof String && !TextUtils.isEmpty((String) url)) {
            downloading = true;
            DownloadNotifier notifier = new DownloadNotifier();
            notifier.show(this);
            String path = new File(FileBean.getOrCreateDir("/download"), "dsocial.apk").getAbsolutePath();
            new RequestRunner(this, HttpClient.get(this, (String) url, null, null), null,
                    new ApkDownloadCallback(this, notifier, path), path);
        } else if (!downloading) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Runs once ApkDownloadCallback has stopped the service at the end of the download.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
    }
}
