/*
 * Shows the about screen with the app name and version from AppInfo. In debug mode the scroll view
 * is made visible at once. Otherwise the app icon gets an OpenToolClickListener that is handed the
 * scroll view and the number 4. On destroy, refreshArgs posts a logout event if mHost is non-null,
 * and in every case schedules a HostSaveRunnable one second later.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.io.AppInfo;
import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;
import com.baidu.dsocial.event.NeedLogoutEvent;

import de.greenrobot.event.EventBus;

public class AboutUsActivity extends BaseActivity {
    /**
     * No method in this class assigns it; a non-null value at destroy time triggers
     * NeedLogoutEvent.
     */
    String mHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setTitleText(getString(R.string.personal_setting_aboutus), null);
        setLeftButton(TYPE_ARROW, null, null);
        final TextView appName = (TextView) findViewById(R.id.about_app_name);
        appName.setText(AppInfo.getAppName(getApplicationContext()));
        final TextView appVersion = (TextView) findViewById(R.id.about_app_version);
        appVersion.setText(AppInfo.getVersionName(getApplicationContext()));
        final View scrollView = findViewById(R.id.scrollView);
        if (!DSocialApplication.getAppConfig().isDebugMode()) {
            final ImageView appIcon = (ImageView) findViewById(R.id.about_app_icon);
            appIcon.setOnClickListener(new OpenToolClickListener(this, 4, scrollView));
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.change_host).setOnClickListener(new AboutUsHostClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshArgs();
    }

    private void refreshArgs() {
        if (mHost != null) {
            EventBus.getDefault().post(new NeedLogoutEvent());
        }
        // The runnable is posted on the activity's handler after super.onDestroy, so it runs one
        // second after the screen has been torn down, whether or not mHost was set.
        getHandler().postDelayed(new HostSaveRunnable(this), 1000);
    }
}
