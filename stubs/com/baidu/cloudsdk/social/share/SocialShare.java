// Stand-in for the Baidu share SDK's sharer (com.baidu.cloudsdk.social.share.SocialShare): sends
// nothing out of the machine; a share is checked and logged, and its outcome goes to the listener c.
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.util.Log;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.c;
import com.baidu.cloudsdk.social.core.MediaType;

public class SocialShare {
    private static final String TAG = "SocialShare";

    private static SocialShare instance;

    private String clientKey;

    /**
     * The one sharer of the app, whatever context asks for it.
     */
    public static synchronized SocialShare b(Context context) {
        if (instance == null) {
            instance = new SocialShare();
        }
        return instance;
    }

    /**
     * Sets the app's client key, named in each share's log line.
     */
    public void a(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * mediaType is a MediaType's toString(). No content, or an unknown target, fails with a
     * BaiduException; otherwise the share completes. The flag (the callers pass true) changes
     * nothing here.
     */
    public void a(ShareContent content, String mediaType, c listener, boolean flag) {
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
                listener.a(error);
            }
            return;
        }
        Log.d(TAG, "shared to " + target + " (key " + clientKey + "): " + content.title + " | "
                + content.content + " | " + content.imageUri + " | " + content.linkUrl);
        if (listener != null) {
            listener.a();
        }
    }
}
