package com.baidu.dsocial;

import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.UrlHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Server state a job test starts from or reads back, through the app's own HttpClient as the
 * signed-in user: pictures, comments, follows and profiles.
 */
public class Requests {

    /** Posts count pictures of the user's own, "Case 1" to "Case count", each under tag_id. */
    public static void postPictures(int count, int tagId) throws InterruptedException {
        for (int i = 1; i <= count; i++) {
            postPicture("Case " + i, tagId);
        }
    }

    /** Posts a picture of the user's own (a seed image) under tag_id; returns the picture. */
    public static JsonObject postPicture(String desc, int tagId) throws InterruptedException {
        return send(HttpClient.upload(RuntimeEnvironment.getApplication(),
                UrlHelper.toAbsoluteUrl("/medpic/pictures/add"),
                map("picture_desc", desc, "tag_ids", Integer.toString(tagId)), "picture_file",
                new File("stubs/server/images/orange.png").getAbsolutePath(), null));
    }

    /** Posts a form to a /medpic path; fields alternate names and values. */
    public static JsonObject post(String path, String... fields) throws InterruptedException {
        return send(HttpClient.post(RuntimeEnvironment.getApplication(), UrlHelper.toAbsoluteUrl(path),
                map(fields), null));
    }

    /** Gets a /medpic path; fields alternate names and values. */
    public static JsonObject get(String path, String... fields) throws InterruptedException {
        return send(HttpClient.get(RuntimeEnvironment.getApplication(), UrlHelper.toAbsoluteUrl(path),
                map(fields), null));
    }

    private static HashMap<String, String> map(String... fields) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return map;
    }

    /** The reply's data; fails on an error reply ("errno errmsg") or none. */
    private static JsonObject send(ApiRequest request) throws InterruptedException {
        final String[] reply = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        request.setListener(new ApiCallback() {
            @Override
            public void onSuccess(Object result, int statusCode) {
                reply[0] = (String) result;
                done.countDown();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                reply[1] = statusCode + " " + error;
                done.countDown();
            }
        }).execute();
        if (!done.await(10, TimeUnit.SECONDS) || reply[1] != null) {
            throw new IllegalStateException("no reply: " + reply[1]);
        }
        return JsonParser.parseString(reply[0]).getAsJsonObject();
    }
}
