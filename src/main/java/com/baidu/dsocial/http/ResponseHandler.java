/*
 * Turns each OkHttp outcome into ApiCallback calls. A 200 response with a body is either streamed
 * to a file, with percent progress, or parsed as an errno/errmsg/data envelope. Any other response
 * becomes failure -11. An unreadable body or a failed write becomes -10, and a transport failure
 * becomes -12.
 */
package com.baidu.dsocial.http;

import android.text.TextUtils;

import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.model.errormsg.Error;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Runs on an OkHttp worker thread. A non-empty downloadPath means the body is saved to that file
 * path.
 */
final class ResponseHandler implements Callback {
	final ApiCallback listener;
	final String downloadPath;
	/**
	 * Gates progress reports; send creates a new handler for each request, so each download has
	 * its own throttle.
	 */
	IntervalTimer throttle;

	ResponseHandler(ApiCallback listener, String downloadPath) {
		this.listener = listener;
		this.downloadPath = downloadPath;
		throttle = new IntervalTimer(50L);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		String body = "no body";

		// A null listener, response or body falls to the -11 branch, which calls no callback when
		// the listener is null.
		if (listener != null && response != null
				&& response.body() != null) {
			if (response.code() == HttpURLConnection.HTTP_OK) {
				if(!TextUtils.isEmpty(downloadPath)){
					InputStream is = null;
					BufferedInputStream bufferedis = null;
					FileOutputStream fos = null;
					BufferedOutputStream bufferedos = null;

					try {
						is = response.body().byteStream();
						bufferedis = new BufferedInputStream(is);

						fos = new FileOutputStream(downloadPath);
						bufferedos = new BufferedOutputStream(fos);

						byte[] buff = new byte[2048];
						int len;
						double completedLength = 0;
						// OkHttp reports -1 when the length is unknown, which turns off percent
						// reporting inside the loop.
						double totalLength = response.body().contentLength();
						int lastPercent = -1;
						boolean lastSignalSent = false;
						while((len = bufferedis.read(buff,0,buff.length)) != -1){
							bufferedos.write(buff,0,len);

							completedLength += len;

							// Reports only when the length is known, the throttle allows and the
							// whole percent has changed. Progress goes out as onSuccess with code 0.
							if(totalLength > 0 && throttle.tick() && ((int)((completedLength / totalLength) * 100) != lastPercent)){
								// E.g. 51200 of 102400 bytes read gives 50.
								int currentPercent = (int)((completedLength / totalLength) * 100);
								// Records that 100 has gone out, so the closing report after the
								// loop is not sent twice.
								if(currentPercent == 100){
									lastSignalSent = true;
								}

								listener.onSuccess(currentPercent,0);

								lastPercent = currentPercent;
							}
						}

						// A body of unknown length closes at 100 once it has all been read.
						int finalPercent = totalLength > 0
								? (int)((completedLength / totalLength) * 100) : 100;
						// If the throttle held back the last step, e.g. stopping at 98, the
						// closing report still sends 100 once the body is complete.
						if(!lastSignalSent){
							listener.onSuccess(finalPercent,0);
						}

						bufferedos.flush();
					} catch (IOException e) {
						// A failed read or write leaves no partial file, and is reported like an
						// unreadable body.
						new File(downloadPath).delete();
						listener.onFailure(-10, e.toString());
					} finally {
						if(bufferedos != null) {
							bufferedos.close();
						}
						if(fos != null){
							fos.close();
						}
						if(bufferedis != null){
							bufferedis.close();
						}
						if(is != null) {
							is.close();
						}
					}
					// Downloads return here, so the debug log below covers only JSON responses and
					// errors.
					return;
				} else {

					try {
						Gson gson = new Gson();
						// Reads the whole body into memory as one string.
						body = response.body().string();

						Error error = gson.fromJson(body, Error.class);
						// A null parse result calls neither callback.
						if (error != null) {
							if (error.getErrno() == 0) {
								// The data part goes on as a string with code 0 for
								// RequestCallback to parse; a null data throws and is caught below
								// as -10.
								listener.onSuccess(error.getData().toString(),0);
							} else {
								listener.onFailure(error.getErrno(),
										error.getErrmsg());
							}
						}
					} catch (Exception e) {
						if (listener != null && e != null) {
							// Malformed JSON or any other exception while parsing becomes -10.
							listener.onFailure(-10, e.toString());
						}
					}
				}
			} else {
				// 服务器出错
				if (listener != null) {
					// Every status other than 200 is treated the same, and its body is not read.
					listener.onFailure(-11, "server error");
				}
			}
		} else {
			if (listener != null) {
				listener.onFailure(-11, "server error");
			}
		}

		// body stays "no body" unless a 200 body was read.
		if (HttpClient.debugEnabled) {
			Logger.logDebug(HttpClient.client, String.format(
					"response of %s :\n code -> %s\n body -> %s", response
							.request().url().getPath(), response.code(), body));
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
		if (HttpClient.debugEnabled) {
			Logger.logDebug(
					HttpClient.client,
					String.format("failed of %s :\n error -> %s", request.url()
							.getPath(), e == null ? "no error" : e.toString()));
		}

		if (listener != null && e != null) {
			// Same code as the no-network case in RequestRunner.
			listener.onFailure(-12, e.toString());
		}
	}
}
