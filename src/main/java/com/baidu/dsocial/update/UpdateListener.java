/*
 * Receives the result of an update check and turns it into a dialog on the stored activity, also
 * recording in ConfigPrefs whether the found update is forced. The up-to-date dialog appears only
 * when showResult is set, while a newer version's dialog appears whenever info is present. Other
 * states do nothing.
 */
package com.baidu.dsocial.update;

import android.app.Activity;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

final class UpdateListener implements CheckUpdateListener {
    final boolean showResult;
    final Activity activity;

    UpdateListener(final Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void checkUpdateResponse(KirinCheckState state, HashMap<String, String> info) {
        if (state == KirinCheckState.ALREADY_UP_TO_DATE) {//当前为最新版本
            ConfigPrefs.putBoolean(activity, "force_update", false);
            if (showResult) {
                activity.runOnUiThread(new UpToDateDialogTask(this));
            }
        } else if (state == KirinCheckState.NEWER_VERSION_FOUND) {
            // info must include a note entry, since the flag check below dereferences it.
            if (info != null) {
                String updateType = info.get("updatetype");
                String note = info.get("note");
                String appUrl = info.get("appurl");

                // A note containing the fored_update_flag string forces type "2", whatever
                // updatetype said; without it, force_update keeps its earlier value.
                if (note.contains(activity.getString(R.string.fored_update_flag))) {
                    updateType = "2";
                    ConfigPrefs.putBoolean(activity, "force_update", true);
                }

                UpdateInfo updateInfo = new UpdateInfo(note, updateType, appUrl);
                activity.runOnUiThread(new UpdateInfoDialogTask(this, updateInfo));
            }
        }
    }
}
