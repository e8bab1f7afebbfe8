// Stand-in for the Baidu sign-in SDK's helpers (com.baidu.sapi2.utils.SapiUtils).
package com.baidu.sapi2.utils;

import android.content.Context;

public class SapiUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
