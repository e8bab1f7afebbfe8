/*
 * Holds one prepared request (address, headers, optional body and callback) and passes it to
 * HttpClient.send, which enqueues it on the shared OkHttp client. setListener replaces the
 * callback and returns this, so RequestRunner can attach its own callback before calling execute
 * or downloadTo. Whichever callback is set at that moment is the one used. buildUrl builds the
 * same Request without sending it and only reads back its address.
 */
package com.baidu.dsocial.http;

import com.baidu.dsocial.basicapi.ui.UrlUtil;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

public class ApiRequest {
	private String urlPath;
	private String fullUrl;
	private Headers headers;
	private RequestBody body;
	private ApiCallback listener;

	public ApiRequest(String url, Headers headers, RequestBody body,
			ApiCallback listener) {
		// urlPath keeps UrlUtil.getUrlPath's form for getUrlPath. fullUrl, the full address, is what
		// gets sent.
		this.urlPath = UrlUtil.getUrlPath(url);
		fullUrl = url;
		this.headers = headers;
		this.body = body;
		this.listener = listener;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public ApiRequest setListener(ApiCallback listener) {
		this.listener = listener;
		return this;
	}

	public void execute() {
		HttpClient.send(fullUrl, headers, body, this, listener);
	}

	public void downloadTo(String downloadPath) {
		HttpClient.send(fullUrl, headers, body, this, listener, downloadPath);
	}

	public String buildUrl() {
		Request.Builder builder = new Request.Builder();
		builder.url(fullUrl).headers(headers);
		// With a body the request is a POST; without one it stays OkHttp's default GET.
		if (body != null)
			builder.post(body);
		builder.tag(this);
		Request request = builder.build();
		return request.urlString();
	}
}
