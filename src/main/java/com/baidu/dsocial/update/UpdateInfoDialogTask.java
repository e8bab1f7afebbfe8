/*
 * Runnable carrying one UpdateInfo; it shows the update dialog for it on the listener's activity
 * once UpdateListener posts it to the UI thread.
 */
package com.baidu.dsocial.update;

import com.baidu.dsocial.ui.dialog.UpdateDialog;

class UpdateInfoDialogTask implements Runnable {
    final UpdateInfo info;
    final UpdateListener listener;

    UpdateInfoDialogTask(UpdateListener listener, UpdateInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        UpdateDialog.showUpdate(listener.activity, info);
    }
}
