/*
 * Entry point for callers: each constructor sends at once, filling in defaults for toast, download
 * path, loading text and delay. execute checks its arguments and the network and optionally shows
 * a loading indicator. It then wraps the caller's ResultListener in a RequestCallback, sets that
 * on the ApiRequest and sends the request or starts the download. The result comes back through
 * RequestCallback and the runnables it posts to handler.
 */
package com.baidu.dsocial.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.network.NetworkUtils;
import com.baidu.dsocial.basicapi.ui.activity.BaseActivity;

public class RequestRunner<T> {
	/**
	 * Created when the class first loads, on that thread's Looper; every success, failure and
	 * logout runnable runs there.
	 */
	static Handler handler = new Handler();
	ResultListener listener;

	public RequestRunner(Context context, ApiRequest req, Class type,
			ResultListener listener, String downloadPath) {
		execute(context, req, type, listener, false, downloadPath, null, 0);
	}

	public RequestRunner(Context context, ApiRequest req, Class type,
			ResultListener listener, boolean showToast) {
		execute(context, req, type, listener, showToast, null, null, 0);
	}

	public RequestRunner(Context context, ApiRequest req, Class type,
			ResultListener listener) {
		execute(context, req, type, listener, false, null, null, 0);
	}

	public RequestRunner(Context context, ApiRequest req, Class type,
			ResultListener listener, boolean showToast, String loading,
			long delay) {
		execute(context, req, type, listener, showToast, null, loading, delay);
	}

	private void execute(Context context, ApiRequest req, Class type,
			ResultListener listener, boolean showToast, String downloadPath,
			String loading, long delay) {
		// All three are required; a null one throws before anything is sent.
		if (context == null || listener == null || req == null)
			throw new NullPointerException();

		this.listener = listener;

		// Without a network the listener gets -12 right away on the caller's thread, with no
		// toast, loading indicator or delay.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.listener.onFailure(-12, "");
			return;
		}

		BaseActivity activity = null;
		// The loading indicator appears only with non-empty text and an activity context, so only
		// the seven-argument constructor can show it.
		if (!TextUtils.isEmpty(loading) && context instanceof BaseActivity) {
			activity = (BaseActivity) context;
			activity.startLoading(loading);
		}

		// This replaces any callback already set on req.
		req.setListener(new RequestCallback(this, type, downloadPath,
				activity, delay, context, showToast));
		if (TextUtils.isEmpty(downloadPath)) {
			req.execute();
		} else {
			req.downloadTo(downloadPath);
		}
	}
}
