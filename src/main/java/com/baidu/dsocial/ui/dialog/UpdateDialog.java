package com.baidu.dsocial.ui.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.ui.factory.DialogFactory;
import com.baidu.dsocial.update.UpdateInfo;

/**
 * The dialogs of the update check.
 */
public class UpdateDialog {

    static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Tells the user that the installed version is the newest.
     */
    public static void showUpToDate(Activity activity) {
        MaterialDialog.Builder b = DialogFactory.createColoredDialog(activity)
                .title(R.string.dialog_tip)
                .content(activity.getString(R.string.update_up_to_date));
        b.positiveText(R.string.ok);
        b.show();
    }

    /**
     * Offers the new version with its note; confirming starts UpdateService. A forced update can
     * be neither put off nor dismissed.
     */
    public static void showUpdate(Activity activity, UpdateInfo info) {
        MaterialDialog.Builder b = DialogFactory.createColoredDialog(activity)
                .title(R.string.update_title)
                .content(info.getNote());
        b.positiveText(R.string.update_now);
        if (info.isForced()) {
            b.cancelable(false);
        } else {
            b.negativeText(R.string.update_later);
        }
        b.callback(new UpdateConfirmCallback(info, activity));
        b.show();
    }

    /**
     * Opens the installer for a package that the system DownloadManager has finished downloading
     * for this app.
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (id == -1L || manager == null
                    || !APK_TYPE.equals(manager.getMimeTypeForDownloadedFile(id))) {
                return;
            }
            Uri uri = manager.getUriForDownloadedFile(id);
            if (uri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(uri, APK_TYPE);
                context.startActivity(install);
            }
        }
    }
}
