/*
 * Handles signing out. logout records a click statistic, then either tells the server to drop this
 * device or, when no channelId is stored, signs out locally at once. Both local paths clear the
 * memory cache, notices, the account and all shown notifications before opening a new screen.
 * logoutToPreLogin then posts a LogoutEvent and finishes only the given activity, while
 * logoutToLogin posts no event and finishes everything registered in ActivityStack.
 */
package com.baidu.dsocial.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.LogoutEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.notice.NoticeManager;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.LoginActivity;
import com.baidu.dsocial.ui.activity.PreLoginActivity;
import com.baidu.dsocial.ui.imageloader.MemoryCache;
import com.baidu.dsocial.ui.view.PushNotifier;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class LogoutHelper {

    /**
     * 退出登录
     *
     * @param activity
     */
    public static void logout(Activity activity) {
        StatReporter.onEvent("mine_logout_click");
        requestServerLogout(activity);
    }

    /**
     * 跳转到PreLoginActivity
     *
     * @param ctx
     */
    public static void logoutToPreLogin(Activity ctx) {
        MemoryCache.clear();
        NoticeManager.getInstance().clearAll();
        SocialAccountManager.getInstance().logout();
        NotificationManager manager = PushNotifier.getNotificationManager(ctx);

        if (manager != null)
            manager.cancelAll();
        ActivityLauncher.startActivityByClass(ctx, PreLoginActivity.class);
        EventBus.getDefault().post(new LogoutEvent());

        ctx.finish();
    }

    /**
     * 跳转到LoginActivity，并关闭收集的所有Activity
     *
     * @param ctx
     */
    public static void logoutToLogin(Context ctx) {
        MemoryCache.clear();
        NoticeManager.getInstance().clearAll();
        SocialAccountManager.getInstance().logout();
        NotificationManager manager = PushNotifier.getNotificationManager(ctx);

        if (manager != null)
            manager.cancelAll();
        ActivityLauncher.startActivityByClass(ctx, LoginActivity.class);
        // Finishes every registered activity, which also covers ctx if it was added to
        // ActivityStack.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 向服务器请求注销
     *
     * @param ctx
     */
    private static void requestServerLogout(Activity ctx) {
        // With no stored channelId the server call is skipped and local logout happens directly.
        String channelId = ConfigPrefs.getString(ctx, "channelId", "");

        if (TextUtils.isEmpty(channelId)) {
            logoutToPreLogin(ctx);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", ConfigPrefs.getString(ctx, "userId", ""));
            params.put("channelId", ConfigPrefs.getString(ctx, "channelId", ""));
            // Sends the stored userId and channelId to the device-deletion endpoint; only a
            // successful reply, through LogoutCallback, goes on to logoutToPreLogin.
            ApiRequest apiRequest = HttpClient.post(ctx, UrlHelper.toAbsoluteUrl("/medpic/devices/del"), params, null);
            new RequestRunner(ctx, apiRequest, null, new LogoutCallback(ctx), true, ctx.getString(R.string.logout_desc),
                    300L);
        }
    }
}
