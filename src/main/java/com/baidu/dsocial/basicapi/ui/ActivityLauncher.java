/*
 * Starts activities from any Context and reports launch failures as integer codes instead of
 * exceptions. startActivityByClass builds an explicit Intent and passes it to startActivitySafely.
 * Both launch methods catch every Exception and print it. They return 0 on success, -1 for
 * ActivityNotFoundException, -2 for SecurityException, -3 for NullPointerException and -4 for
 * anything else.
 */
package com.baidu.dsocial.basicapi.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {

    /**
     * 按照类型启动Activity
     */
    public static int startActivityByClass(Context context, Class<?> classType) {
        Intent intent = new Intent(context, classType);
        return startActivitySafely(context, intent);
    }

    /**
     * 安全启动Activity
     */
    public static int startActivitySafely(Context context, Intent intent) {
        int code = 0;
        try {
            // A non-Activity context, such as the application context, has no task of its own to
            // launch into. Android requires FLAG_ACTIVITY_NEW_TASK in that case, or it rejects the
            // launch.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            code = e instanceof ActivityNotFoundException ? -1 : e instanceof SecurityException ? -2
                    : e instanceof NullPointerException ? -3 : -4;
        }
        return code;
    }

    /**
     * 安全启动for result Activity
     */
    public static int startActivityForResultSafely(Activity context, Intent intent, int requestCode) {
        int code = 0;
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            code = e instanceof ActivityNotFoundException ? -1 : e instanceof SecurityException ? -2
                    : e instanceof NullPointerException ? -3 : -4;
        }
        return code;
    }
}
