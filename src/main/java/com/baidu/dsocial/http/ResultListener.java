/*
 * Empty success and failure hooks that callers of RequestRunner override to receive results.
 */
package com.baidu.dsocial.http;

public class ResultListener {
	public void onSuccess(Object result) {
	}

	public void onFailure(int statusCode, String error) {
	}
}
