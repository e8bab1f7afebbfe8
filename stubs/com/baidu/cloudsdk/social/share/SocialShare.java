// Stand-in for the Baidu share SDK's sharer (com.baidu.cloudsdk.social.share.SocialShare): sends
// nothing out of the machine; a share is checked, logged and its link opened (as the target does to
// show the shared page), and its outcome goes to the IBaiduListener on the main thread.
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SocialShare {
    private static final String TAG = "SocialShare";

    private static SocialShare instance;

    private String clientKey;

    /**
     * The one sharer of the app, whatever context asks for it.
     */
    public static synchronized SocialShare getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShare();
        }
        return instance;
    }

    /**
     * Sets the app's client key, named in each share's log line.
     */
    public void setClientId(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * mediaType is a MediaType's toString(). No content, an unknown target, or a link that does not
     * open (200) fails with a BaiduException; otherwise the share completes. The flag (the callers
     * pass true) changes nothing here.
     */
    public void share(final ShareContent content, String mediaType, final IBaiduListener listener,
            boolean flag) {
        BaiduException error = null;
        MediaType target = null;
        if (content == null || content.isEmpty()) {
            error = new BaiduException("nothing to share");
        } else {
            try {
                target = MediaType.valueOf(String.valueOf(mediaType));
            } catch (IllegalArgumentException e) {
                error = new BaiduException("unknown share target " + mediaType);
            }
        }
        if (error != null) {
            Log.d(TAG, "share failed: " + error.getMessage());
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        Log.d(TAG, "sharing to " + target + " (key " + clientKey + "): " + content.title + " | "
                + content.content + " | " + content.imageUri + " | " + content.linkUrl);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BaiduException failure = openLink(content.linkUrl);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, failure == null ? "shared" : "share failed: " + failure.getMessage());
                        if (listener == null) {
                            return;
                        }
                        if (failure == null) {
                            listener.onComplete();
                        } else {
                            listener.onError(failure);
                        }
                    }
                });
            }
        }, "SocialShare").start();
    }

    /** Opens the link as the share target would; null when there is none or it answers 200. */
    private static BaiduException openLink(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(linkUrl).openConnection();
            try {
                int code = connection.getResponseCode();
                return code == HttpURLConnection.HTTP_OK ? null
                        : new BaiduException("the link answered " + code);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return new BaiduException("the link did not open: " + e.getMessage());
        }
    }
}
