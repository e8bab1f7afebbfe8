/*
 * Hosts the account login web page and routes its outcomes to listener classes. setupViews
 * configures the SapiWebView through SapiWebViewHelper, then attaches the finish callback,
 * authorization listener, fast-registration and device-login handlers before the page is loaded.
 * Results of activities started from the page come back through onActivityResult into the web
 * view. deviceLogin shows a progress dialog around a device login request, and dismissProgress
 * closes it.
 */
package com.baidu.dsocial.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.dsocial.R;
import com.baidu.dsocial.account.SapiWebViewHelper;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

public class LoginActivity extends TitleActivity {
	private static final int REQUEST_SOCIAL_LOGIN = 1001; 
	private static final int REQUEST_QR_LOGIN_APP = 1002;
	static final int REQUEST_FAST_REG = 1003;

	private SapiWebView sapiWebView;
	
	private ProgressDialog progressDialog;

	private AuthorizationListener authorizationListener = new LoginAuthorizationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setupViews();
	}

	@Override
	protected void setupViews() {
		sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);
		SapiWebViewHelper.setupWebView(getApplicationContext(), sapiWebView);
		// 设置登录结果回调
		sapiWebView.setOnFinishCallback(new LoginWebFinishCallback(this));
		// 设置授权登录监听器
		sapiWebView.setAuthorizationListener(authorizationListener);
		sapiWebView.setFastRegHandler(new LoginFastRegHandler(this));
		sapiWebView.setDeviceLoginHandler(new LoginDeviceLoginHandler(this));
		// Loading comes last so every handler is in place before the page can call them.
		sapiWebView.loadLogin(1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded whatever its request code, leaving the web view to match it.
		sapiWebView.onAuthorizedResult(requestCode, resultCode, data);
	}
	
	final void deviceLogin() {
		// The dialog is indeterminate and stays up until dismissProgress is called.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.login), true);
		boolean result = SapiAccountManager.getInstance().getAccountService()
				.deviceLogin(new LoginResponseCallback(this));
		// When the service reports false, the dialog is closed at once and a toast points the user
		// to another way to log in.
		if (!result) {
			dismissProgress();
			Toast.makeText(this, getString(R.string.login_fail_otherway), Toast.LENGTH_SHORT).show();
		}
	}
	
	final void dismissProgress() {
		// Skips the dismiss when no dialog was ever shown, it is already gone, or the activity is
		// finishing.
		if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onLeftBtnClick() {
		finish();
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen, and the key event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
