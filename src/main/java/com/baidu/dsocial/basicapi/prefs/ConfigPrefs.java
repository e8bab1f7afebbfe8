/*
 * Reads and writes single keys of one app-private SharedPreferences file. Each method looks the
 * file up again from the given context, so callers hold no handle, and any context of the app
 * reaches the same data.
 */
package com.baidu.dsocial.basicapi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file ("config" shared preferences). The get methods return the given
 * default when the key is missing. Writes are committed at once.
 */
public class ConfigPrefs {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk on the calling thread before returning, so a read straight after,
        // or after a restart, sees the new value.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
