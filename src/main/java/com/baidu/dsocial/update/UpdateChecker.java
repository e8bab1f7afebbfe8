/*
 * Starts an update check through StatUpdateAgent, with an UpdateListener that reacts on the given
 * activity and uses showResult for the up-to-date dialog.
 */
package com.baidu.dsocial.update;

import android.app.Activity;

import com.baidu.kirin.StatUpdateAgent;

public class UpdateChecker {

    public static void checkUpdate(final Activity activity, boolean isManualCheck, boolean showResult) {
        StatUpdateAgent.checkUpdate(activity, isManualCheck, new UpdateListener(activity, showResult));
    }
}
