/*
 * Opens the user info editor for the nickname, prefilled with the nickname shown on the personal
 * settings screen.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class NickEditClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    NickEditClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The launch is skipped when the nickname view or its text is null, so the toString call
        // below cannot fail. An empty nickname still opens the editor.
        if (activity.mNick != null && activity.mNick.getText() != null) {
            // NICKNAME marks the nickname as the field to edit
            EventBus.getDefault().postSticky(new IntentEvent().putString(0, activity.mNick.getText().toString()).putInt(0, UserInfoEditActivity.NICKNAME));
            ActivityLauncher.startActivityByClass(activity, UserInfoEditActivity.class);
        }
    }
}
