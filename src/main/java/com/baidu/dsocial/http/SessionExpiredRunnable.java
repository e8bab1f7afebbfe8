/*
 * Posted for server code 20000; it logs the user out to the login screen using the request's
 * context.
 */
package com.baidu.dsocial.http;

import com.baidu.dsocial.helper.LogoutHelper;

class SessionExpiredRunnable implements Runnable {
	final RequestCallback callback;

	SessionExpiredRunnable(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		LogoutHelper.logoutToLogin(callback.context);
	}
}
