// Stand-in for Baidu's update SDK (com.baidu.kirin.StatUpdateAgent): asks the app's own server
// (GET /kirin/update at the AppConfig base URL) for the newest version and compares it with the
// installed one.
package com.baidu.kirin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.kirin.objects.KirinCheckState;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class StatUpdateAgent {
    private static final String TAG = "StatUpdateAgent";

    /**
     * Checks off the main thread and answers listener on that thread. Every check, manual or not,
     * asks the server. A failed check is logged and answers nothing.
     */
    public static void checkUpdate(Activity activity, boolean manual, final CheckUpdateListener listener) {
        final Context context = activity.getApplicationContext();
        final String url = DSocialApplication.getAppConfig().getBaseUrl() + "/kirin/update";
        new Thread(new Runnable() {
            @Override
            public void run() {
                check(context, url, listener);
            }
        }, TAG).start();
    }

    private static void check(Context context, String url, CheckUpdateListener listener) {
        HashMap<String, String> info = null;
        try {
            JSONObject reply = new JSONObject(get(url));
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (reply.getInt("versioncode") > installed) {
                info = new HashMap<String, String>();
                info.put("updatetype", reply.getString("updatetype"));
                info.put("note", reply.getString("note"));
                info.put("appurl", reply.getString("appurl"));
            }
        } catch (Exception e) {
            Log.w(TAG, "update check failed", e);
            return;
        }
        listener.checkUpdateResponse(info != null ? KirinCheckState.NEWER_VERSION_FOUND
                : KirinCheckState.ALREADY_UP_TO_DATE, info);
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
                return body.toString();
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
