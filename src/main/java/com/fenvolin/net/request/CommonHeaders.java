/*
 * Builds the map of device and app headers sent with requests. A device snapshot is computed once
 * under the class lock and cached for the process. Each call copies it into a new map and layers
 * the registered header creator's headers over it. It then adds app state and network fields only
 * when they are missing, always refreshes the Wi-Fi fields, and finally lets caller-supplied
 * extras override everything.
 */
package com.fenvolin.net.request;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.DeviceInfo;
import com.fenvolin.net.HeaderCreatorHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonHeaders {
    private static final Logger2 logger = NetworkUtils.getLog();

	private static Map<String, String> commonHeaders = null;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private CommonHeaders() {

	}

	/**
	 * 获取url请求中的公共header部分
	 */
	public static Map<String, String> getCommonHeaders(Context context) {

		return getHeadersWithExtra(context, null);
	}

	/**
	 * 获取公共header，并合并额外的header
	 */
	public static Map<String, String> getHeadersWithExtra(
			Context context,Map<String,String>extraHeaders) {
		Map<String, String> config = getConfigHeaders();
		Map<String, String> headers = buildHeaders(context, config);
		if (null != extraHeaders && extraHeaders.size() > 0) {
			// Extras are applied last, so they win over every computed header.
			headers.putAll(extraHeaders);
		}
		return headers;
	}

	private static Map<String, String> buildHeaders(Context context, Map<String, String> customerCommonHeader) {
		// A fresh map on each call, so callers can modify the result without touching the cached
		// snapshot.
		Map<String, String> headers = new HashMap<String, String>();

		// Lazy creation under the class lock builds the snapshot once even with concurrent
		// callers; the first caller's context supplies the values.
		synchronized (CommonHeaders.class) {
			if (commonHeaders == null) {
				commonHeaders = createCommonHeaders(context);
			}
		}

		if (commonHeaders != null) {
			headers.putAll(commonHeaders);
		}

		if (customerCommonHeader != null && customerCommonHeader.size() > 0) {
			headers.putAll(customerCommonHeader);
		}

		// Computed only when neither the snapshot nor the creator headers supply it.
		if (!headers.containsKey("appstatus")) {
			headers.put("appstatus",
					DeviceInfo.isAppInForeground(context) ? "active" : "background");
		}

		//主动获取当前网络状态
		if (!headers.containsKey("network")||
                !headers.containsKey("netsubtype")) {
            // If either network key is missing, both are recomputed and overwritten. netsubtype
            // has the form "<subtype>_<subtypeName>" and is empty when there is no active network.
            NetworkInfo networkInfo = NetworkUtils.activeNetworkInfo(context);
            headers.put("network",
					NetworkUtils.networkTypeName(
							NetworkUtils.networkType(context, networkInfo)
					)
			);

            headers.put("netsubtype",
                    networkInfo == null ? "" :
                            networkInfo.getSubtype()+"_"+networkInfo.getSubtypeName()
            );
		}

        // Wi-Fi fields are always refreshed and never null: a missing SSID or BSSID is sent as an
        // empty string.
        String ssid = DeviceInfo.getWifiSsid(context);
        String bssid = DeviceInfo.getWifiBssid(context);
        if(TextUtils.isEmpty(ssid)){
            ssid = "";
        }
        headers.put("wssid", ssid);

        if(TextUtils.isEmpty(bssid)){
            bssid = "";
        }
        headers.put("wmac", bssid);
		return headers;
	}

	/**
	 * 获取应用定制头部
	 */
	public static Map<String, String> getConfigHeaders() {
		// Returns null when no creator is registered, which buildHeaders treats as no custom
		// headers.
		return HeaderCreatorHolder.getHeaderCreator() != null ? HeaderCreatorHolder.getHeaderCreator().getHeaders() : null;
	}

	/**
	 * Returns the shared cached map itself, not a copy, so changes to it reach every header map
	 * built later.
	 */
	public static Map<String, String> getCachedHeaders(Context context) {
		synchronized (CommonHeaders.class) {
			if (commonHeaders == null) {
				commonHeaders = createCommonHeaders(context);
			}
			return commonHeaders;
		}
	}

	public static JSONObject toJson(Map<String, String> params) {
		return JsonParams.paramsToJson(params);
	}

	/**
	 * 在程序运行周期内，只需要生成一次公共header,无需多次创建。
	 * 
	 * @return Map<String, String>
	 */
	private static Map<String, String> createCommonHeaders(Context context) {
		Map<String, String> headerInfo = new HashMap<String, String>();
		headerInfo.put("w", "" + DeviceInfo.getScreenWidth(context));
		headerInfo.put("h", "" + DeviceInfo.getScreenHeight(context));
		headerInfo.put("imei", DeviceInfo.getImei(context));
		headerInfo.put("imsi", DeviceInfo.getImsi(context));
		// Spaces become underscores, so "Model X 1" is sent as "Model_X_1".
		headerInfo.put("brand", android.os.Build.BRAND.replaceAll(
				" ", "_"));
		headerInfo.put("mid", android.os.Build.MODEL.replaceAll(
				" ", "_"));
		headerInfo.put("os", "" + Build.VERSION.SDK_INT);
		headerInfo.put("mac", DeviceInfo.getMacAddress(context));
		headerInfo.put("platform", "android");
		headerInfo.put("apiv", DeviceInfo.getApiVersion(context));
		headerInfo.put("version", DeviceInfo.getVersionName(context));
		headerInfo.put("android_id", Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// SERIAL is read only from GINGERBREAD on; older releases send Build.UNKNOWN.
		headerInfo.put(
				"serial_no",
				Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? Build.UNKNOWN
						: android.os.Build.SERIAL);
		headerInfo.put("appid", context.getPackageName());
		headerInfo.put("dpi", String.valueOf(context.getResources()
				.getDisplayMetrics().densityDpi));
        headerInfo.put("build", DeviceInfo.getBuildNum(context));
        headerInfo.put("channel", DeviceInfo.getChannel(context));

		return headerInfo;
	}

}
