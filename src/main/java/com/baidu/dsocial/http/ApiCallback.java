/*
 * Base callback with empty success and failure hooks; ResponseHandler calls these and subclasses
 * override them.
 */
package com.baidu.dsocial.http;

public class ApiCallback {
	public void onSuccess(Object result, int statusCode) {
	}

	public void onFailure(int statusCode, String error) {
	}
}
