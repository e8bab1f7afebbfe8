/*
 * Picks the screen that follows the splash: IntroActivity when the intro flag in ConfigPrefs is
 * false, otherwise SplashActivity.getNextActivity. It then starts that screen and finishes the
 * splash.
 */
package com.baidu.dsocial.ui.activity;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;

class SplashNavigationRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Class<?> nextActivity = null;
        // The default of false means a missing preference also leads to the intro.
        boolean hasShowedIntroPage = ConfigPrefs.getBoolean(activity.getApplicationContext(), "intro_page_showed_after_update", false);
        if (!hasShowedIntroPage) {
            nextActivity = IntroActivity.class;
        } else {
            nextActivity = SplashActivity.getNextActivity();
        }

        ActivityLauncher.startActivityByClass(activity, nextActivity);
        activity.finish();
    }
}
