package com.fenvolin.lib.identity;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.fenvolin.lib.analytics.net.NetworkUtil;

import java.io.BufferedReader;
import java.io.FileReader;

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

    /** Total memory in kB (MemTotal of /proc/meminfo), 0 when unreadable. */
    public static long getMemorySpace() {
        return readMeminfo("MemTotal:");
    }

    /** Available memory in kB (MemAvailable of /proc/meminfo), 0 when unreadable. */
    public static long getMemorySpaceAvail() {
        return readMeminfo("MemAvailable:");
    }

    private static long readMeminfo(String key) {
        String line = readLine("/proc/meminfo", key);
        try {
            return line == null ? 0 : Long.parseLong(line.substring(key.length()).trim().split("\\s+")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Size of the data partition in bytes. */
    public static long getDiskSpace() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    /** Free bytes of the data partition. */
    public static long getDiskSpaceAvail() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** The CPU's name ("Hardware" or "model name" of /proc/cpuinfo), "" when unknown. */
    public static String getCpuName() {
        String line = readLine("/proc/cpuinfo", "Hardware");
        if (line == null) {
            line = readLine("/proc/cpuinfo", "model name");
        }
        return line == null || line.indexOf(':') < 0 ? "" : line.substring(line.indexOf(':') + 1).trim();
    }

    /** Percent of CPU time busy since boot (from the "cpu" line of /proc/stat), 0 when unreadable. */
    public static int getCpuUsed() {
        String line = readLine("/proc/stat", "cpu ");
        if (line == null) {
            return 0;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        for (int i = 1; i < parts.length; i++) {
            long value = Long.parseLong(parts[i]);
            total += value;
            if (i == 4) {
                idle = value;
            }
        }
        return total == 0 ? 0 : (int) ((total - idle) * 100 / total);
    }

    private static String readLine(String file, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (Exception e) {
            // not readable here
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
