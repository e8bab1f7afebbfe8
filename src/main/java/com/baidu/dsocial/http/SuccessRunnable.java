/*
 * Runs a successful request's result on RequestRunner.handler. It passes the result to the
 * caller's ResultListener, then hides the loading indicator if one was started.
 */
package com.baidu.dsocial.http;

class SuccessRunnable implements Runnable {
	final RequestCallback callback;
	final Object result;

	SuccessRunnable(RequestCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.requester.listener.onSuccess(result);
		if (callback.activity != null)
			callback.activity.stopLoading();
	}
}
