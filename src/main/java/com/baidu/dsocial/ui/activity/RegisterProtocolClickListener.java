/*
 * Opens the protocol page. It posts a sticky IntentEvent: string key 0 is the protocol URL
 * resource formatted with the configured host, and string key 1 is the protocol title. It then
 * starts WebviewActivity from the tapped view's context.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.IntentEvent;

import de.greenrobot.event.EventBus;

class RegisterProtocolClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().postSticky(
                new IntentEvent().putString(0, String.format(activity
                        .getString(R.string.personal_setting_protocol_url),
                        DSocialApplication.getAppConfig().getHost())).putString(1,
                        activity.getString(R.string.personal_setting_protocal)));

        ActivityLauncher.startActivityByClass(view.getContext(),
                WebviewActivity.class);
    }
}
