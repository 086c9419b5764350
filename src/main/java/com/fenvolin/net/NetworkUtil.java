package com.fenvolin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and error names for the request monitor.
 */
class NetworkUtil {

	/** False without a context or without a connected network. */
	static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	static String getExceptionName(Throwable throwable) {
		return throwable == null ? "" : throwable.getClass().getSimpleName();
	}
}
