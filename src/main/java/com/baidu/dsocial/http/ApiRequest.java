package com.baidu.dsocial.http;

import com.baidu.dsocial.basicapi.ui.UrlUtil;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

/**
 * Holds one prepared request. The ApiRequest itself is the OkHttp tag.
 */
public class ApiRequest {
	private String url;
	private String baseUrl;
	private Headers headers;
	private RequestBody body;
	private ApiCallback listener;

	public ApiRequest(String url, Headers headers, RequestBody body,
			ApiCallback listener) {
		// url keeps UrlUtil.getUrlPath's form for getUrl. baseUrl, the full address, is what gets
		// sent.
		this.url = UrlUtil.getUrlPath(url);
		baseUrl = url;
		this.headers = headers;
		this.body = body;
		this.listener = listener;
	}

	public String getUrl() {
		return url;
	}

	public ApiRequest setListener(ApiCallback listener) {
		this.listener = listener;
		return this;
	}

	public void execute() {
		HttpClient.send(baseUrl, headers, body, this, listener);
	}

	public void downloadTo(String targetUrl) {
		HttpClient.send(baseUrl, headers, body, this, listener, targetUrl);
	}

	/**
	 * Builds a Request only to read its URL string; nothing is sent.
	 */
	public String buildUrl() {
		Request.Builder builder = new Request.Builder();
		builder.url(baseUrl).headers(headers);
		if (body != null)
			builder.post(body);
		builder.tag(this);
		Request request = builder.build();
		return request.urlString();
	}
}
