/*
 * Writes error-level messages straight to Android's log, ignoring the enabled switch, under a tag
 * fixed when the class first loads.
 */
package com.fenvolin.payment.log;

import android.util.Log;

public class LogUtil {
	private static final String tag = LogConfig.getAppName();
	
	public static void error(String msg) {
		Log.e(tag, msg);
	}
	
	public static void errorWithThrowable(String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}	
}
