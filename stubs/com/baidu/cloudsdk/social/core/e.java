// Stand-in for the Baidu share SDK's key lookup (com.baidu.cloudsdk.social.core.e, the name the app's
// code uses): the app's client key for a share target, read from the application's manifest
// meta-data "<target>_api_key" (for example "baidu_api_key").
package com.baidu.cloudsdk.social.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

public class e {
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context.getApplicationContext());
    }

    /**
     * Null when the manifest gives no key for mediaType.
     */
    public String a(MediaType mediaType) throws PackageManager.NameNotFoundException {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? null
                : metaData.getString(mediaType.name().toLowerCase(Locale.US) + "_api_key");
    }
}
