/*
 * Detects carrier WAP connections and reads the proxy address to use for them. isWapNetwork
 * requires an active mobile network, a non-empty proxy host, a positive proxy port and extra info
 * containing wap; any exception makes it return false. Before Honeycomb, host and port come from
 * android.net.Proxy, falling back to its defaults; from Honeycomb on they come from the
 * http.proxyHost and http.proxyPort system properties.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.util.Locale;

public class ProxyUtils {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static boolean isWapNetwork(Context context) {
		boolean result = false;
		// Any exception, such as a SecurityException from reading network state without
		// permission, is swallowed and the network is reported as not WAP.
		try {
			if (context != null) {
				ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connMan != null) {
					NetworkInfo info = connMan.getActiveNetworkInfo();
					if (info != null) {
						// judge network type
						int networkType = info.getType();
						if (networkType != ConnectivityManager.TYPE_MOBILE) {
							return false;
						}
						
						// judge proxy
						String proxyHost = getProxyHost(context);
						int proxyPort = getProxyPort(context);
						
						if (TextUtils.isEmpty(proxyHost) || proxyPort <= 0) {
							return false;
						}
						
						// On mobile networks the extra info holds the APN name, e.g. an APN named
						// MyWAP lowercases to mywap and yields true.
						String extraInfo = info.getExtraInfo();
						if (!TextUtils.isEmpty(extraInfo)) {
							extraInfo = extraInfo.toLowerCase(Locale.US);
							if (extraInfo.contains("wap")) {
								result = true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static String getProxyHost(Context context) {
		String proxyHost = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (context != null) {
				proxyHost = Proxy.getHost(context);
				if (TextUtils.isEmpty(proxyHost)) {
					proxyHost = Proxy.getDefaultHost();
				}
			} else {
				proxyHost = Proxy.getDefaultHost();
			}
		} else {
			// From Honeycomb on, the JVM proxy property is used, and it is null when no proxy is
			// set.
			proxyHost = System.getProperty("http.proxyHost");
		}
		return proxyHost;
	}

	public static int getProxyPort(Context context) {
		int proxyPort = -1;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (context != null) {
				proxyPort = Proxy.getPort(context);
				// A non-positive port for the context falls back to the default port.
				if (proxyPort <= 0) {
					proxyPort = Proxy.getDefaultPort();
				}
			} else {
				proxyPort = Proxy.getDefaultPort();
			}
		} else {
			try {
				// An unset property gives null, and parseInt(null) throws NumberFormatException,
				// so the port stays -1.
				String value = System.getProperty("http.proxyPort");
				proxyPort = Integer.parseInt(value);
			} catch (NumberFormatException e) {
			}
		}
		return proxyPort;
	}
}
