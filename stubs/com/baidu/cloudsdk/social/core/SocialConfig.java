// Stand-in for the Baidu share SDK's settings (com.baidu.cloudsdk.social.core.SocialConfig): the app's client key for a share target, read from the application's manifest
// meta-data "<target>_api_key" (for example "baidu_api_key").
package com.baidu.cloudsdk.social.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

public class SocialConfig {
    private final Context context;

    private SocialConfig(Context context) {
        this.context = context;
    }

    public static SocialConfig getInstance(Context context) {
        return new SocialConfig(context.getApplicationContext());
    }

    /**
     * Null when the manifest gives no key for mediaType.
     */
    public String getClientId(MediaType mediaType) throws PackageManager.NameNotFoundException {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? null
                : metaData.getString(mediaType.name().toLowerCase(Locale.US) + "_api_key");
    }
}
