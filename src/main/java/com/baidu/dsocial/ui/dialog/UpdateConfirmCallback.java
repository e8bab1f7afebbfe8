/*
 * Handles the update prompt's buttons. Confirming posts the app download URL as a sticky
 * IntentEvent and then starts UpdateService, which can read the event when it subscribes.
 * Declining only runs the base handling.
 */
package com.baidu.dsocial.ui.dialog;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.UpdateService;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.update.UpdateInfo;

import de.greenrobot.event.EventBus;

final class UpdateConfirmCallback extends MaterialDialog.ButtonCallback {
    final UpdateInfo info;
    final Activity activity;

    UpdateConfirmCallback(UpdateInfo info, Activity activity) {
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Posted before startService and kept sticky, so the URL is waiting whenever the service
        // subscribes.
        EventBus.getDefault().postSticky(new IntentEvent().putObject(0, info.getAppUrl()));
        Intent service = new Intent(this.activity, UpdateService.class);
        this.activity.startService(service);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
