/*
 * Decides whether requests go through an HTTP proxy and where it is. A proxy is chosen only on a
 * mobile network whose extra info contains "wap", and only when both host and port are known.
 * Below API level 11 host and port come from android.net.Proxy; from level 11 on they come from
 * the http.proxyHost and http.proxyPort system properties.
 */
package com.fenvolin.payment.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.util.Locale;

/**
 * Proxy utils
 *
 */
@SuppressWarnings("deprecation")
class ProxyUtils {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static boolean shouldUseProxy(Context context) {
		if (context != null) {
			// Any exception while querying connectivity is swallowed and treated as "no proxy".
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					if (networkInfo != null) {
						if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							if (TextUtils.isEmpty(getProxyHost(context)) || getProxyPort(context) <= 0) {
								return false;
							}
							String netMode = networkInfo.getExtraInfo();
							if (!TextUtils.isEmpty(netMode)) {
								// Locale.US keeps lowercasing independent of the device language;
								// an extra info of "Net-WAP" becomes "net-wap" and matches.
								netMode = netMode.toLowerCase(Locale.US);
								if (netMode.contains("wap")) {
									return true;
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	public static String getProxyHost(Context context) {
		String proxy = null;
		if (Build.VERSION.SDK_INT < 11) {
			if (context != null) {
				proxy = Proxy.getHost(context);
				if (TextUtils.isEmpty(proxy)) {
					proxy = Proxy.getDefaultHost();
				}
			} else {
				proxy = Proxy.getDefaultHost();
			}
		} else {
			proxy = System.getProperty("http.proxyHost");
		}
		return proxy;
	}

	public static int getProxyPort(Context context) {
		int port = -1;
		if (Build.VERSION.SDK_INT < 11) {
			if (context != null) {
				port = Proxy.getPort(context);
				if (port <= 0){
					port = Proxy.getDefaultPort();
				}
			} else {
				port = Proxy.getDefaultPort();
			}
		} else {
			// A missing or non-numeric property makes parseInt throw, leaving port at -1, which
			// shouldUseProxy treats as no proxy.
			try {
				port = Integer.parseInt(System.getProperty("http.proxyPort"));
			} catch (NumberFormatException e) {
			}
		}

		return port;
	}

}
