// Stand-in for the Baidu share SDK's share content (com.baidu.cloudsdk.social.share.ShareContent):
// title a(String), text b(String), image a(Uri) and link c(String).
package com.baidu.cloudsdk.social.share;

import android.net.Uri;
import android.text.TextUtils;

public class ShareContent {
    String title;
    String content;
    Uri imageUri;
    String linkUrl;

    public void a(String title) {
        this.title = title;
    }

    public void b(String content) {
        this.content = content;
    }

    public void a(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void c(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    boolean isEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && imageUri == null
                && TextUtils.isEmpty(linkUrl);
    }
}
