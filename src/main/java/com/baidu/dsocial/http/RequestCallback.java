/*
 * The ApiCallback that RequestRunner attaches to each request. It runs on the thread that
 * ResponseHandler reports from. It turns the JSON data into the caller's model class and posts the
 * success, failure or session-expiry runnable to RequestRunner.handler. Success and failure wait
 * the caller's delay; session expiry does not.
 */
package com.baidu.dsocial.http;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;
import com.google.gson.Gson;

class RequestCallback extends ApiCallback {
	final RequestRunner requester;
	final Class type;
	final String downloadPath;
	final BaseActivity activity;
	final long delay;
	final Context context;
	final boolean showError;

	RequestCallback(RequestRunner requester, Class type, String downloadPath,
			BaseActivity activity, long delay, Context context,
			boolean showError) {
		this.requester = requester;
		this.type = type;
		this.downloadPath = downloadPath;
		this.activity = activity;
		this.delay = delay;
		this.context = context;
		this.showError = showError;
	}

	@Override
	public void onSuccess(Object result, int code) {
		Object model = null;

		// With no type, model stays null, so a non-download success reaches the caller as null.
		if (type != null)
			model = new Gson().fromJson((String) result, type);

		// For downloads, result stays the raw progress percent; otherwise the parsed model
		// replaces the JSON string.
		if (TextUtils.isEmpty(downloadPath))
			result = model;

		RequestRunner.handler.postDelayed(new SuccessRunnable(this, result),
				delay);
	}

	@Override
	public void onFailure(int code, String message) {
		// The base onFailure is empty.
		super.onFailure(code, message);

		if (code == 20000) {
			// this error code forces a logout
			RequestRunner.handler.post(new SessionExpiredRunnable(this));
			return;
		}

		// Codes -10 (unreadable body or failed download) and -12 (transport failure) never toast,
		// even when showError is set.
		boolean toastError = showError && code != -10 && code != -12;
		RequestRunner.handler.postDelayed(new FailureRunnable(this, toastError,
				message, code), delay);
	}
}
