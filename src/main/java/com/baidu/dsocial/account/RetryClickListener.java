/*
 * Reacts to a retry tap by posting a RetryRunnable to the web view's queue; that runnable reads
 * both fields to hide this retry view and reload.
 */
package com.baidu.dsocial.account;

import android.view.View;

import com.baidu.sapi2.SapiWebView;

final class RetryClickListener implements View.OnClickListener {

    final SapiWebView webView;

    final View retryView;

    RetryClickListener(SapiWebView webView, View retryView) {
        this.webView = webView;
        this.retryView = retryView;
    }    
    
    @Override
    public void onClick(View v) {
        webView.post(new RetryRunnable(this));
    }
}
