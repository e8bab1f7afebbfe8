/*
 * Runnable that copies AboutUsActivity's mHost into the app-wide configuration; the field is read
 * when run, not when the runnable is built.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.DSocialApplication;

class HostSaveRunnable implements Runnable {
    final AboutUsActivity activity;

    HostSaveRunnable(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null host leaves the configured host unchanged.
        if (activity.mHost != null) {
            DSocialApplication.getAppConfig().setHost(activity.mHost);
        }
    }
}
