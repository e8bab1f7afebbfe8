/*
 * Runs a failed request's outcome on RequestRunner.handler. It can show a toast, then passes the
 * code and message to the caller's ResultListener, then hides the loading indicator if
 * RequestRunner started one.
 */
package com.baidu.dsocial.http;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.ui.ToastUtil;

class FailureRunnable implements Runnable {
	final RequestCallback callback;
	final boolean showToast;
	final String message;
	final int errorCode;

	FailureRunnable(RequestCallback callback, boolean showToast,
			String message, int errorCode) {
		this.callback = callback;
		this.showToast = showToast;
		this.message = message;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		if (showToast) {
			ToastUtil.showToast(DSocialApplication.getInstance()
					.getApplicationContext(), message, false);
		}
		// requester.listener is the ResultListener given to RequestRunner, not the ApiCallback.
		callback.requester.listener.onFailure(errorCode, message);
		if (callback.activity != null)
			callback.activity.stopLoading();
	}
}
