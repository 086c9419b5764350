/*
 * Writes a message to the Android error log under a fixed tag, only while SafeLauncher reports
 * debug mode.
 */
package com.jalnelix.securelauncher.log;

import android.util.Log;

import com.android.internal.util.Predicate;
import com.jalnelix.securelauncher.SafeLauncher;

public class SafeLog {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void log(String msg) {
		if (SafeLauncher.isDebug()) {
			Log.e("WDSafeLauncher", msg);
		}
	}
}
