package com.baidu.dsocial;

import android.app.Application;

import com.baidu.dsocial.notice.DatabaseHolder;
import com.baidu.dsocial.stat.StatConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.leakcanary.RefWatcher;

/**
 * The manifest's Application: holds the app config and starts the image pipeline, the notice
 * database and statistics before any screen.
 */
public class DSocialApplication extends Application {

    private static DSocialApplication instance;
    private static AppConfig appConfig;
    private static RefWatcher refWatcher;

    public static DSocialApplication getInstance() {
        return instance;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Null unless the app config enables leak watching.
     */
    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appConfig = new AppConfig(this);
        if (appConfig.isLeakWatchEnabled()) {
            refWatcher = new RefWatcher();
        }
        Fresco.initialize(this);
        // NoticeManager takes its DAOs from this session when first used.
        DatabaseHolder.initialize(this);
        StatConfig.init(this);
    }
}
