/*
 * Static helpers that read app and device state from Android system services and shared
 * preferences. One helper checks whether this app owns the top task. Two others read a JSON config
 * string stored in preferences. The rest map the active connection to a numeric type from 0 to 4,
 * which networkTypeName turns into a label. getActiveNetworkInfo and getNetworkType are meant to
 * be chained, and getNetworkType accepts the null the first may return.
 */
package com.fenvolin.lib.analytics.net;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 网络状态工具类
 * 
 * 
 */
public class NetworkUtil {

	/**
	 * 判断应用是否在前台
	 * 
	 * @param context
	 *            上下文环境
	 * @return 是否在前台
	 */
	public static boolean isAppInForeground(Context context) {
		// Compares the package of the top activity in the most recent task with this app's
		// package; any failure, such as an empty task list, yields false.
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.RunningTaskInfo foregroundTask = manager.getRunningTasks(1).get(0);
			ComponentName cn = foregroundTask.topActivity;
			if (cn.getPackageName().equals(context.getPackageName())) {// 当前展示的应用为当前应用
				return true;
			}
		} catch (Exception e) {

		}

		return false;
	}
	
	/**
	 * Returns the value under key inside the object stored at parentKey, turned to text with
	 * String.valueOf. For example, {"net":{"retry":3}} with parentKey net and key retry gives "3".
	 * Missing pieces or errors give "".
	 */
	public static String getConfigValue(Context context, String parentKey, String key) {
		String result = "";
		try {
			JSONObject jsonObj = getConfigObject(context, parentKey);
			if (jsonObj != null && jsonObj.has(key)) {
				Object objValue = jsonObj.get(key);
				if (objValue != null) {
					result = String.valueOf(objValue);
				}
			}
		} catch (Exception e) {
			AnalysisLogger.error("failed to get config '" + key + "'", e);
		}

		return result;
	}
	
	/**
	 * Parses the appconfig string from the private fenvolin preferences on every call. It returns
	 * null when the string is empty, when the key is absent or JSON null, or when the value is not
	 * an object.
	 */
	private static JSONObject getConfigObject(Context context, String key) {
		JSONObject result = null;
    	try {
			SharedPreferences prefs = context.getSharedPreferences("fenvolin", Context.MODE_PRIVATE);
			String config = prefs.getString("appconfig", "");
			if (!TextUtils.isEmpty(config)) {
				JSONObject jsonObj = new JSONObject(config);
				if (!jsonObj.isNull(key)) {
					result = jsonObj.getJSONObject(key);
				}
			}
		} catch (Exception e) {
			AnalysisLogger.error("failed to get config '" + key + "'", e);
		}
    	
    	return result;
	}


	/**
	 * 返回网络类型名 WIFI、2G、3G、4G
	 */
	public static String networkTypeName(int networkType) {
		String netTypeName = "UNKNOWN";
		switch (networkType) {
		case 0:
			netTypeName = "WIFI";
			break;
		case 1:
			netTypeName = "2G";
			break;
		case 2:
			netTypeName = "3G";
			break;
		case 3:
			netTypeName = "4G";
			break;
		}
		return netTypeName;
	}

	/**
	 * 获取 networkType：0 WIFI，1 2G，2 3G，3 4G，4 未知
	 */
	public static int getNetworkType(Context context, NetworkInfo networkInfo) {
		// Code 4 is the fallback for null input and for connections that are neither Wi-Fi nor
		// mobile.
		int networkType = 4;
		if (networkInfo == null || context == null) {
			return networkType;
		}

		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi网络
			networkType = 0;
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // 手机网络
			// Mobile subtypes not listed below keep this 3G default. For example, LTE gives 3,
			// which networkTypeName shows as 4G.
			networkType = 2;
			int networkSubType = networkInfo.getSubtype();
			switch (networkSubType) {
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkType = 1;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkType = 2;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				networkType = 3;
				break;
			}
		}
		return networkType;
	}

	/**
	 * 获取当前网络状态信息
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo(); // 取得网络的连接情况
		return networkInfo;
	}
	
}
