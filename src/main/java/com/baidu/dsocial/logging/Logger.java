/*
 * Thin wrappers over Log.d; the Object overload tags each message with the caller's simple class
 * name.
 */
package com.baidu.dsocial.logging;

import android.util.Log;

/**
 * 日志输出
 *
 */
public class Logger {
	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logDebug(Object o, String msg) {

		logDebug(o.getClass().getSimpleName(), msg);
	}
}
