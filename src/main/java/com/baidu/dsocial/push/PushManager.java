package com.baidu.dsocial.push;

import android.content.Context;

import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

/**
 * Push for this install. No push service is bound here, so push messages reach the app only
 * through MainMessageReceiver and PushNotifier; this keeps the started state and the binding.
 */
public class PushManager {

    /**
     * Marks push as started for the signed-in user.
     */
    public static void init(Context context) {
        ConfigPrefs.putBoolean(context, "push_started", true);
    }

    /**
     * Stops push and forgets the device binding (channelId and userId), so a later logout asks the
     * server for no unbinding.
     */
    public static void onLogout(Context context) {
        ConfigPrefs.putBoolean(context, "push_started", false);
        ConfigPrefs.remove(context, "channelId");
        ConfigPrefs.remove(context, "userId");
    }
}
