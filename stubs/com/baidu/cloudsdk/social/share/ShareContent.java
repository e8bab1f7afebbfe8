// Stand-in for the Baidu share SDK's share content (com.baidu.cloudsdk.social.share.ShareContent):
// title, text, image and link.
package com.baidu.cloudsdk.social.share;

import android.net.Uri;
import android.text.TextUtils;

public class ShareContent {
    String title;
    String content;
    Uri imageUri;
    String linkUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    boolean isEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && imageUri == null
                && TextUtils.isEmpty(linkUrl);
    }
}
