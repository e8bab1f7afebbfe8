/*
 * Runnable that shows the already-up-to-date dialog on the activity held by the given
 * UpdateListener, which posts it with runOnUiThread.
 */
package com.baidu.dsocial.update;

import com.baidu.dsocial.ui.dialog.UpdateDialog;

class UpToDateDialogTask implements Runnable {
    final UpdateListener listener;

    UpToDateDialogTask(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        UpdateDialog.showUpToDate(listener.activity);
    }
}
