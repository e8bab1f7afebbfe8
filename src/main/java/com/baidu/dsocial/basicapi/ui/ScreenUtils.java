package com.baidu.dsocial.basicapi.ui;

import android.content.Context;

/**
 * The crop view's names for DimenBean's screen size and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DimenBean.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DimenBean.getScreenHeight(context);
    }

    public static int dip2px(Context context, float dp) {
        return DimenBean.dpToPx(context, dp);
    }
}
