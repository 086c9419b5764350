/*
 * Static helpers that read the active network and the SIM operator and turn them into ints and
 * names. getSpType matches the SIM operator string against fixed lists, giving 3, 4 or 5, and 0
 * when the string is empty, unreadable or not listed. getSpName and getNetworkTypeName turn those
 * ints into labels. Every service lookup is wrapped, so failures come back as -1, false, 0 or
 * "wifi" rather than as exceptions.
 */
package com.qualator.httpdns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network type and operator of the device, for the HTTP DNS cache keys and request headers.
 * Operator codes: 3 telecom, 4 mobile, 5 unicom, 0 unknown.
 */
public class NetworkUtil {

	/** ConnectivityManager type of the active network, -1 without one. */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info == null ? -1 : info.getType();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * Gives exactly what getSpType gives.
	 */
	public static int getOperatorType(Context context) {
		return getSpType(context);
	}

	public static int getSpType(Context context) {
		String operator = null;
		// A missing service and a thrown exception both leave operator null, and the empty check
		// below turns that into 0.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			operator = tm == null ? null : tm.getSimOperator();
		} catch (Exception e) {
			operator = null;
		}
		if (TextUtils.isEmpty(operator)) {
			return 0;
		}
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
			return 4;
		}
		if (operator.equals("46001") || operator.equals("46006")) {
			return 5;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public static String getSpName(int spType) {
		switch (spType) {
			case 3:
				return "telecom";
			case 4:
				return "mobile";
			case 5:
				return "unicom";
			default:
				return "unknown";
		}
	}

	/**
	 * -1 is what getNetworkType returns without an active network, so it reads "none" rather than
	 * "unknown".
	 */
	public static String getNetworkTypeName(int networkType) {
		switch (networkType) {
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "mobile";
			case -1:
				return "none";
			default:
				return "unknown";
		}
	}

	/** The Wi-Fi network's SSID stands for the operator on Wi-Fi. */
	public static String getWifiOperator(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			if (info != null && !TextUtils.isEmpty(info.getSSID())) {
				// The surrounding quotes are stripped, so an SSID reported as "office" in quotes
				// comes back as office.
				return info.getSSID().replace("\"", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached when the manager, the connection info or the SSID is missing.
		return "wifi";
	}

	/**
	 * Shared by getNetworkType and isNetworkAvailable. null stands for no active network, a
	 * missing service or a failed lookup alike.
	 */
	private static NetworkInfo getActiveInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}
}
