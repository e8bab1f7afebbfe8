/*
 * Logout button on the app settings screen. In test mode it only logs a debug line and shows
 * nothing. Otherwise it opens a bottom dialog with a centered tip and two items, logout in red and
 * cancel in black, and sends the selection to PersonalLogoutDialogCallback.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.ui.factory.DialogFactory;

class PersonalLogoutListener implements View.OnClickListener {

    final PersonalAppSettingActivity activity;

    PersonalLogoutListener(PersonalAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DSocialApplication.getAppConfig().isTestMode())
            Logger.logDebug("BuildArgs", "test mode, hide logout");
        else {
            // Item order matters: the callback treats index 0 as logout, and itemColors pairs with
            // items by position. The callback gets this listener and reaches the activity through
            // its activity field.
            DialogFactory.createBottomDialog(activity)
                    .title(R.string.personal_setting_logout_tip)
                    .titleCentered(true)
                    .items(
                            new CharSequence[] {
                                    activity.getString(R.string.personal_setting_logout),
                                    activity.getString(R.string.cancel)
                            })
                    .itemColors(
                            new int[] {
                                    activity.getResources().getColor(R.color.red),
                                    activity.getResources().getColor(R.color.black)
                            })
                    .itemsCallback(new PersonalLogoutDialogCallback(this))
                    .show();
        }
    }

}
