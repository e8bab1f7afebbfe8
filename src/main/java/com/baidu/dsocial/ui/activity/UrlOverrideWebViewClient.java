/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view and
 * true is returned, so the system does not hand the URL elsewhere.
 */
package com.baidu.dsocial.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {

    final WebviewActivity activity;

    UrlOverrideWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
