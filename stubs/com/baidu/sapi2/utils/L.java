// Stand-in for the Baidu sign-in SDK's logger (com.baidu.sapi2.utils.L).
package com.baidu.sapi2.utils;

import android.util.Log;

public class L {
    private static final String TAG = "sapi2";

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
