package com.baidu.dsocial;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

/**
 * The app's settings: the server host (kept in ConfigPrefs under "host"), the request identity
 * HttpClient sends and signs with, and the build's modes.
 */
public class AppConfig {

    /** This machine's stub server. */
    public static final String DEFAULT_HOST = "localhost:8360";
    private static final String KEY_HOST = "host";

    private static final boolean TEST_MODE = false;
    private static final boolean LEAK_WATCH = false;

    private final Context context;
    private final boolean debugMode;
    private String host;
    private boolean toolEnabled;

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
        host = ConfigPrefs.getString(this.context, KEY_HOST, DEFAULT_HOST);
        // Debug mode follows the manifest's android:debuggable.
        debugMode = (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getHost() {
        return host;
    }

    /**
     * Takes effect for every later request and is kept for the next start.
     */
    public void setHost(String host) {
        this.host = host;
        ConfigPrefs.putString(context, KEY_HOST, host);
    }

    public String getBaseUrl() {
        return "http://" + host;
    }

    public String getAppId() {
        return "dsocial";
    }

    public String getSecret() {
        return "dsocial-secret";
    }

    public String getChannel() {
        return "dsocial";
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isTestMode() {
        return TEST_MODE;
    }

    public boolean isLeakWatchEnabled() {
        return LEAK_WATCH;
    }

    /**
     * Set once the hidden tools on the about screen have been opened.
     */
    public void setToolEnabled(boolean enabled) {
        toolEnabled = enabled;
    }
}
