package com.baidu.dsocial;

import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.UrlHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Server state a job test starts from, made through the app's own HttpClient as the signed-in
 * user: pictures, comments and follows.
 */
public class Requests {

    /** Posts count pictures of the user's own (a seed image under tag_id) and waits for each. */
    public static void postPictures(int count, int tagId) throws InterruptedException {
        for (int i = 1; i <= count; i++) {
            HashMap<String, String> fields = new HashMap<String, String>();
            fields.put("picture_desc", "Case " + i);
            fields.put("tag_ids", Integer.toString(tagId));
            send(HttpClient.upload(RuntimeEnvironment.getApplication(),
                    UrlHelper.toAbsoluteUrl("/medpic/pictures/add"), fields, "picture_file",
                    new File("stubs/server/images/orange.png").getAbsolutePath(), null));
        }
    }

    /** Posts a form to a /medpic path; fields alternate names and values. */
    public static String post(String path, String... fields) throws InterruptedException {
        return send(HttpClient.post(RuntimeEnvironment.getApplication(), UrlHelper.toAbsoluteUrl(path),
                map(fields), null));
    }

    /** Gets a /medpic path; fields alternate names and values. */
    public static String get(String path, String... fields) throws InterruptedException {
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

    /** The reply's data as JSON text; fails on an error reply. */
    private static String send(ApiRequest request) throws InterruptedException {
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
        return reply[0];
    }
}
