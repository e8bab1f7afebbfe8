/*
 * Shows the splash screen, with an optional channel logo loaded from assets, then runs a
 * navigation runnable after 1500 ms. `getNextActivity` picks the main screen for a logged-in
 * account and the pre-login screen otherwise. A home-key event cancels the pending runnable and
 * closes the splash. Pressing back only cancels the runnable.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.event.HomeKeyEvent;
import com.baidu.dsocial.basicapi.io.AppInfo;
import com.baidu.dsocial.basicapi.io.IoUtils;
import com.baidu.dsocial.basicapi.receiver.HomeKeyEventReceiver;
import com.baidu.dsocial.basicapi.ui.SplashHelper;

public class SplashActivity extends EventActivity {
    private static final String CHANNEL_LOGO = "firstPublish/channel_logo";
    HomeKeyEventReceiver mHomeKeyEventReceiver = new HomeKeyEventReceiver();
    private static final int STAY_TIME = 1500;
    private Handler mHandler = new Handler();
    private Runnable mDelayFinishRunnable = new SplashNavigationRunnable(this);

    public static Class<?> getNextActivity() {
        // The login state is read each time the method is called, not cached.
        return SocialAccountManager.getInstance().isLoggedIn() ? MainActivity.class : PreLoginActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        mHomeKeyEventReceiver.register(getApplicationContext());
        mHandler.postDelayed(mDelayFinishRunnable, STAY_TIME);
    }

    public void onEventMainThread(HomeKeyEvent event) {
        // Removing the runnable first keeps it from starting the next screen after the user left
        // with home.
        mHandler.removeCallbacks(mDelayFinishRunnable);
        finish();
    }

    private void initViews() {
        hideTitleBar();

        Drawable drawable = IoUtils.loadDrawableFromAssets(getApplicationContext(), CHANNEL_LOGO);
        // A missing asset gives null, and the layout's own image in `firstpub` is kept.
        if (drawable != null) {
            ImageView logoView = (ImageView) findViewById(R.id.firstpub);
            logoView.setImageDrawable(drawable);
        }
        SplashHelper.showLogo(this, AppInfo.getPublishChannel(getApplicationContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the key-down action of back cancels the navigation; the superclass then handles
            // back as usual.
            mHandler.removeCallbacks(mDelayFinishRunnable);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash the system destroys, as on rotation, leaves the navigation to its successor.
        mHandler.removeCallbacks(mDelayFinishRunnable);
        // The receiver was registered with the application context, so it is unregistered with the
        // same context.
        mHomeKeyEventReceiver.unregister(getApplicationContext());
    }
}
