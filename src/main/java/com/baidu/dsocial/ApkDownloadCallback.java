/*
 * Drives a download from progress reports: each success result is passed to the notifier, and at
 * "100" the notification is cancelled, the file is made world-readable, the owning service opens
 * an install view for it and then stops. A failure shows a toast, cancels the notification and
 * stops the service.
 */
package com.baidu.dsocial;

import android.content.Intent;
import android.net.Uri;

import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.ui.view.DownloadNotifier;

import java.io.File;

class ApkDownloadCallback extends ResultListener {

    final UpdateService service;
    final DownloadNotifier notifier;
    final String apkPath;

    ApkDownloadCallback(UpdateService service, DownloadNotifier notifier, String path) {
        this.service = service;
        this.notifier = notifier;
        this.apkPath = path;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        notifier.updateProgress(result.toString());
        // "100" marks a finished download: install the package
        if ("100".equals(result.toString())) {
            notifier.cancel();

            Process p;
            try {
                // Mode 644 lets the package installer, a separate app, read the file.
                p = Runtime.getRuntime().exec(new String[] {"chmod", "644", apkPath});
                p.waitFor();
            } catch (Exception e) {
                // A failed chmod is only logged; the install attempt still goes ahead.
                e.printStackTrace();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a service context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                    "application/vnd.android.package-archive");
            service.startActivity(intent);
            service.stopSelf();
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        super.onFailure(statusCode, error);
        ToastUtil.showToast(service.getApplicationContext(), "error", false);
        notifier.cancel();
        service.stopSelf();
    }
}
