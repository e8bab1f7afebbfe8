/*
 * Shows a web page whose URL and title come from string slots 0 and 1 of a sticky `IntentEvent`.
 * Saved passwords and zoom are turned off.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.event.IntentEvent;

public class WebviewActivity extends SimpleActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_webview);
        initViews();
    }

    public void initViews() {
        IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        // Without an event, both the title and the URL are empty strings.
        String url = "", title = "";
        if(event != null) {
            url = event.getString(0);
            title = event.getString(1);
        }
        setTitleText(title, null);
        setLeftButton(TYPE_ARROW, null, null);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(url);
        // The client is attached right after `loadUrl` is called, on the same main-thread pass.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
    }
}
