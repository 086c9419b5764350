package com.fenvolin.lib.identity;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenvolin.lib.analytics.net.NetworkUtil;

/**
 * Device and app facts sent in the identity and statistics headers; the common ones come from the
 * network library's DeviceInfo.
 */
public class DeviceInfo {

    /** Services of the identity library; debug builds use the test host, as AnalysisConfig does. */
    public static final class ServerUrls {
        /** Not final: the app's environment settings may point it at another host. */
        public static String suidUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/system/suid.do"
                : "https://analytics.example/system/suid.do";
    }

    public static String getApiVersion(Context context) {
        return com.fenvolin.net.DeviceInfo.getApiVersion(context);
    }

    public static int getScreenWidth(Context context) {
        return com.fenvolin.net.DeviceInfo.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.fenvolin.net.DeviceInfo.getScreenHeight(context);
    }

    public static String getImei(Context context) {
        return com.fenvolin.net.DeviceInfo.getImei(context);
    }

    public static String getImsi(Context context) {
        return com.fenvolin.net.DeviceInfo.getImsi(context);
    }

    public static String getMac(Context context) {
        return com.fenvolin.net.DeviceInfo.getMacAddress(context);
    }

    public static String getVersion(Context context) {
        return com.fenvolin.net.DeviceInfo.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return com.fenvolin.net.DeviceInfo.getVersionName(context);
    }

    public static String getBuild(Context context) {
        return com.fenvolin.net.DeviceInfo.getBuildNum(context);
    }

    public static String getChannel(Context context) {
        return com.fenvolin.net.DeviceInfo.getChannel(context);
    }

    /** "active" while an activity of the app is in front, otherwise "background". */
    public static String getAppStatus(Context context) {
        return com.fenvolin.net.DeviceInfo.isAppInForeground(context) ? "active" : "background";
    }

    /** WIFI, 2G, 3G, 4G or UNKNOWN. */
    public static String getNetwork(Context context) {
        return NetworkUtil.networkTypeName(NetworkUtil.getNetworkType(context, NetworkUtil.getActiveNetworkInfo(context)));
    }

    /** The mobile sub type number of the active network, -1 without one. */
    public static String getNetSubtype(Context context) {
        android.net.NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        return String.valueOf(info == null ? -1 : info.getSubtype());
    }

    /** SIM serial number, "" without the phone-state permission. */
    public static String getIccid(Context context) {
        String iccid = null;
        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                iccid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return iccid == null ? "" : iccid;
    }
}
