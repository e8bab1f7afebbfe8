/*
 * Hosts a SapiWebView set up by SapiWebViewHelper and loads the fast-registration page in it. The
 * finish and authorization callbacks get this activity to act on when those flows end.
 */
package com.baidu.dsocial.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SapiWebViewHelper;
import com.baidu.sapi2.SapiWebView;

public class FastRegActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupViews();
    }

    /**
     * setup Views
     */
    protected void setupViews() {

        SapiWebView sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);

        SapiWebViewHelper.setupWebView(this, sapiWebView);

        // Set before loadFastReg, so the callbacks are in place when the page runs.
        sapiWebView.setOnFinishCallback(new FastRegFinishCallback(this));

        sapiWebView.setAuthorizationListener(new FastRegAuthorizationListener(this));

        sapiWebView.loadFastReg();
    }
}
