package com.baidu.dsocial.basicapi.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.dsocial.R;

/**
 * The first-publish logo on the splash: shown for a build published through a channel and only
 * when a logo was set on it; hidden otherwise.
 */
public class SplashHelper {

    public static void showLogo(Activity activity, String channel) {
        ImageView logo = (ImageView) activity.findViewById(R.id.firstpub);
        ViewBean.setVisibleOrGone(logo, !TextUtils.isEmpty(channel) && logo.getDrawable() != null);
    }
}
