/*
 * Equips a SapiWebView with three helper views: a thin horizontal progress bar, an inflated
 * no-network view whose settings button is handled by a NetworkSettingsListener, and an inflated
 * timeout view whose retry button gets a RetryClickListener. setupWebView runs the three setters
 * in that order, and each setter can also be called alone. Every call inflates or builds new views
 * and hands them to the web view.
 */
package com.baidu.dsocial.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.baidu.dsocial.R;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;

public class SapiWebViewHelper {

    public static void setupWebView(final Context context, final SapiWebView webView) {
        setProgressBar(context, webView);
        setNoNetworkView(context, webView);
        setTimeoutView(context, webView);
    }
    
    public static void setNoNetworkView(Context context, SapiWebView webView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the returned root is not attached to any view group here.
        View noNetworkView = inflater.inflate(R.layout.layout_sapi_network_unavailable, null);
        
        NetworkSettingsListener listener = new NetworkSettingsListener(context);
        noNetworkView.findViewById(R.id.btn_network_settings).setOnClickListener(listener);
        
        webView.setNoNetworkView(noNetworkView);
    }

    public static void setTimeoutView(Context context, final SapiWebView webView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View retryView = inflater.inflate(R.layout.layout_sapi_loading_timeout, null);
        
        // The listener keeps both the web view and this exact retry view, so the runnable it posts
        // hides the same view it reloads behind.
        retryView.findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(webView, retryView));
        
        webView.setTimeoutView(retryView);
    }

    public static void setProgressBar(Context context, SapiWebView webView) {
        try {
            ProgressBar progressBar =
                    new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Full width at x=0, y=0, with a 2 dp height converted to pixels for this screen.
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SapiUtils.dip2px(context, 2.0F), 0, 0));
            webView.setProgressBar(progressBar);
        } catch (Throwable e) {
            L.e(e);
        }
    }
}
