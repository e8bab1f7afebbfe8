/*
 * Configures the Baidu mobile statistics SDK once, with the application context. It reads the app
 * key from the BaiduMobAd_STAT_ID manifest metadata, sets a fixed channel, and sets the session
 * timeout to 30 and the log-send delay to 10.
 */
package com.baidu.dsocial.stat;

import android.content.Context;

import com.baidu.dsocial.basicapi.io.AppInfo;
import com.baidu.mobstat.StatService;

public class StatConfig {
    public static void init(Context applicationContext) {
        String statId = AppInfo.getMetaData(applicationContext).getString("BaiduMobAd_STAT_ID");
        StatService.setAppKey(statId);
        StatService.setAppChannel(applicationContext, "BaiduChannel", true);
        StatService.setSessionTimeOut(30);
        StatService.setLogSenderDelayed(10);
    }
}
