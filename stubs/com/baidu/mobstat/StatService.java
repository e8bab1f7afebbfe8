// Stand-in for Baidu's statistics SDK (com.baidu.mobstat.StatService): records nothing outside the
// app; each call is only logged at debug level.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Baidu's statistics SDK keeps these sessions and events and uploads them, while here the app key,
 * channel and timings change nothing beyond the log line.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void setAppKey(String appKey) {
        Log.d(TAG, "app key " + appKey);
    }

    public static void setAppChannel(Context context, String channel, boolean flag) {
        Log.d(TAG, "channel " + channel + " " + flag);
    }

    public static void setSessionTimeOut(int seconds) {
        Log.d(TAG, "session timeout " + seconds + " s");
    }

    public static void setLogSenderDelayed(int seconds) {
        Log.d(TAG, "log sender delay " + seconds + " s");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
