/*
 * Shows the password-recovery page in a SapiWebView under the title bar. Back, finish and
 * change-password events from the page go to callbacks that get this activity.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SapiWebViewHelper;
import com.baidu.sapi2.SapiWebView;

public class ForgetPwdActivity extends TitleActivity {

    private SapiWebView sapiWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_webview_with_title_bar);
        setupViews();
    }

    /**
     * setup Views
     */
    @Override
    protected void setupViews() {
        super.setupViews();

        setBtnVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_forget_password_title);

        sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);
        
        // Set up with the application context, where FastRegActivity passes the activity itself.
        SapiWebViewHelper.setupWebView(getApplicationContext(), sapiWebView);

        sapiWebView.setOnBackCallback(new ForgetPwdBackCallback(this));

        sapiWebView.setOnFinishCallback(new ForgetPwdFinishCallback(this));

        sapiWebView.setChangePwdCallback(new ForgetPwdChangePwdCallback(this));

        sapiWebView.loadForgetPwd();
    }

    @Override
    protected void onLeftBtnClick() {
        super.onLeftBtnClick();
        goBack();
    }

    /**
     * Steps back through the web view's history first; the screen closes only when no page is left
     * to return to, as on the first page.
     */
    final void goBack() {
        if (sapiWebView.canGoBack()) {
            sapiWebView.goBack();
        } else {
            finish();
        }
    }
}
