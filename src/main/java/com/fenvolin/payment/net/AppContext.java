/*
 * Keeps one application Context in a static field so networking code can reach system services;
 * getAppContext returns null until setAppContext is called.
 */
package com.fenvolin.payment.net;

import android.content.Context;

import com.android.internal.util.Predicate;

public class AppContext {
	private static Context appContext;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void setAppContext(Context context) {
		// Stores the application Context rather than the one passed in, so an Activity given here
		// is not retained; a null argument keeps the previous value.
		if (context != null)
			appContext = context.getApplicationContext();
	}

	@SuppressWarnings("unused")
	public static Context getAppContext() {
		if (appContext != null) {
			return appContext;
		}
		return null;
	}

	public static String getContextName(Context context) {
		return "context_" + context.getClass().getSimpleName();
	}
}
