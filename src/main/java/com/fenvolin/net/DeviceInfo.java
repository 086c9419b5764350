package com.fenvolin.net;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.util.SafeUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.request.CommonHeaders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONObject;

public class DeviceInfo {

    private static final Logger2 LOG = LoggerFactory.getLogger("kdnet");

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void runOnMainThread(Runnable r) {
        postDelayed(r, 0);
    }

    public static Map<String, String> getNetParams() {
        return CommonHeaders.getConfigHeaders();
    }

    /**
     * 获取网络请求需要的公共参数
     */
    public static Map<String, String> getNetParams(Context context) {
        return CommonHeaders.getCachedHeaders(context);
    }

    /**
     * 将公共参数转换为JSON
     */
    public static JSONObject toJson(Map<String, String> headers) {
        return CommonHeaders.toJson(headers);
    }

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 获取App的build号
     */
    public static final String getBuildNum(Context context) {
        String buildNum = "";
        InputStream in = null;
        ByteArrayOutputStream outStream = null;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(context.getPackageCodePath());
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry jarEntry = jarEntrys.nextElement();
                String name = jarEntry.getName();
                if (name.equals("META-INF/channel.data")) {
                    in = jarFile.getInputStream(jarEntry);
                    break;
                }
            }
        } catch (Exception e) {
        }

        try {
            if (in == null) {
                // 安装包中没有渠道文件时读取Manifest中的配置
                buildNum = getBuildNumFromManifest(context);
            } else {
                outStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = in.read(buf)) != -1) {
                    outStream.write(buf, 0, len);
                }
                byte[] data = outStream.toByteArray();
                String result = new String(data, "ISO-8859-1");
                byte[] bn = new byte[]{ 4, 3, 67, 75 };
                byte[] cbn = new byte[]{ 6, 5, 67, 75 };
                int begin = result.lastIndexOf(new String(bn, "ISO-8859-1")) + new String(bn, "ISO-8859-1").length();
                int end = result.lastIndexOf(new String(cbn, "ISO-8859-1"));
                buildNum = result.substring(begin, end);
            }
        } catch (Exception e) {
            LOG.errorWithThrowable("obtain builder number error", e);
            buildNum = getBuildNumFromManifest(context);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
                if (jarFile != null) {
                    jarFile.close();
                }
            } catch (Exception e) {
            }
        }
        return buildNum;
    }

    private static String getBuildNumFromManifest(Context context) {
        String v = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            v = appInfo.metaData.getString("KD_BUILD_NUM");
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (NameNotFoundException e) {
            LOG.errorWithThrowable("obtain app BUILD_NUM error", e);
        }

        return "default_buildNum";
    }

    /**
     * 获取App的渠道号
     */
    public static final String getChannel(Context context) {
        String channel = "";
        InputStream in = null;
        ByteArrayOutputStream outStream = null;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(context.getPackageCodePath());
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry jarEntry = jarEntrys.nextElement();
                String name = jarEntry.getName();
                if (name.equals("META-INF/channel.data")) {
                    in = jarFile.getInputStream(jarEntry);
                    break;
                }
            }
        } catch (Exception e) {
        }

        try {
            if (in == null) {
                // 安装包中没有渠道文件时读取Manifest中的配置
                channel = getChannelFromManifest(context);
            } else {
                // obtain channel info
                outStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = in.read(buf)) != -1) {
                    outStream.write(buf, 0, len);
                }
                byte[] data = outStream.toByteArray();
                String result = new String(data, "ISO-8859-1");
                byte[] start = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 67, 75, 0, 1};
                byte[] end = new byte[]{4, 3, 67, 75};
                int begin = result.indexOf(new String(start, "ISO-8859-1")) + new String(start, "ISO-8859-1").length();
                int endIndex = result.lastIndexOf(new String(end, "ISO-8859-1"));
                byte[] channelData = result.substring(begin, endIndex).getBytes("ISO-8859-1");
                channel = new String(SafeUtil.decryptRequestData(context, channelData, "3.0.1"));
            }
        } catch (Exception e) {
            LOG.errorWithThrowable("obtain app channel error", e);
            channel = getChannelFromManifest(context);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
                if (jarFile != null) {
                    jarFile.close();
                }
            } catch (Exception e) {
            }
        }
        return channel;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager mTelephonyMgr;
                mTelephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = mTelephonyMgr.getDeviceId();
            }
        } catch (Exception ex) {
        }
        imei = imei == null ? "" : imei;
        return imei;
    }

    public static String getMacAddress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), 0);
        String mac = prefs.getString("mac", "");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        try {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
            mac = mac == null ? "" : mac;
            mac = mac.replaceAll("\u0000", "");
            mac = mac.replaceAll("null", "");
            if (!TextUtils.isEmpty(mac)
                    && !"00:00:00:00:00:00".equals(mac)) {
                prefs.edit().putString("mac", mac).commit();
            }
        } catch (Exception ex) {
        }

        return mac;
    }

    public static String getImsi(Context context) {
        String imsi = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = mTelephonyMgr.getSubscriberId();
        } catch (Exception ex) {
        }
        imsi = imsi == null ? "" : imsi;
        return imsi;
    }

    public static String getWifiSsid(Context context) {
        String ssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ssid = wifiInfo.getSSID();
        } catch (Exception ex) {
        }

        return ssid;
    }

    public static String getWifiBssid(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        return wifiInfo.getBSSID();
    }

    public static int getScreenWidth(Context context) {
        int screenWdith;
        WindowManager windowMgr = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        screenWdith = display.getWidth();
        int rotation = display.getRotation();

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            screenWdith = display.getWidth();
        } else {
            screenWdith = display.getHeight();
        }

        return screenWdith;
    }

    public static int getScreenHeight(Context context) {
        int screenHeight;
        WindowManager windowMgr = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        screenHeight = display.getHeight();
        int rotation = display.getRotation();

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            screenHeight = display.getHeight();
        } else {
            screenHeight = display.getWidth();
        }

        return screenHeight;
    }

    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager mAm = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mAm
                    .getRunningTasks(1); // 最近运行的task
            ComponentName cn = taskList.get(0).topActivity; // 在前台显示的activity
            if (cn.getPackageName().equals(context.getPackageName()))
                return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 获取App的版本号
     */
    public static final String getVersionName(Context context) {
        String appVersion = null;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (NameNotFoundException e) {
            LOG.errorWithThrowable("obtain app version error", e);
        }

        return appVersion;
    }

    /**
     * 获取App的API版本号
     */
    public static final String getApiVersion(Context context) {
        String v = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            v = appInfo.metaData.getInt("KD_APIV") + "";
            if (!TextUtils.isEmpty(v)) {
                return v;
            } else {
                LOG.error("APIV not set , please check");
            }
        } catch (NameNotFoundException e) {
            LOG.errorWithThrowable("obtain app APIV error", e);
        }

        return v;
    }

    private final static String getChannelFromManifest(Context context) {
        String channel = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("KD_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (NameNotFoundException e) {
            LOG.errorWithThrowable("obtain app channel error", e);
        }

        return "default_channel";
    }

    public static boolean hasPermission(Context ctx, String permission) {
        PackageManager pm = ctx.getPackageManager();
        int per = pm.checkPermission(permission, ctx.getPackageName());
        if (per == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static String md5(String data) {
        if (TextUtils.isEmpty(data)) return "";
        return md5(data.getBytes());
    }

    public static String md5(byte[] data) {
        String md5 = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            md5 = new String(toHexChars(digest.digest()));
        } catch (Exception ex) {
        }
        return md5;
    }

    private static char[] toHexChars(byte[] bytes) {
        final int lowNibble = 0x0F;
        final char[] buffer = new char[bytes.length << 1];
        int cursor = 0;
        for (int i = 0; i < bytes.length; i++) {
            buffer[cursor++] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
            buffer[cursor++] = HEX_CHARS[bytes[i] & lowNibble];
        }
        return buffer;
    }

    /**
     * 文件的md5
     *
     * @return 失败返回""
     */
    public static String md5File(File file) {
        if (file == null)
            return "";
        if (!file.exists())
            return "";
        String value = "";
        try {
            InputStream fin = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while ((numRead = fin.read(buffer)) > 0) {
                md.update(buffer, 0, numRead);
            }
            fin.close();
            value = toHex(md.digest());
        } catch (Exception e) {
        }
        return value;
    }

    private static String toHex(byte[] md) throws Exception {
        String str = "";
        if (md != null && md.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                byte b = md[i];
                sb.append(HEX_CHARS[b >>> 4 & 0xf]);
                sb.append(HEX_CHARS[b & 0xf]);
            }
            str = sb.toString();
        }
        return str;
    }

    public static String getAppConfig(Context context, String configName, String key) {
        String v = "";
        try {
            JSONObject obj = getAppConfigObject(context, configName);
            if (obj != null) {
                if (obj.has(key)) {
                    Object value = obj.get(key);
                    if (value != null) {
                        v = String.valueOf(value);
                    }
                }
            }
        } catch (Exception e) {
            LOG.errorWithThrowable("failed to get config '" + key + "'", e);
        }
        return v;
    }

    private static JSONObject getAppConfigObject(Context context, String name) {
        JSONObject obj = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("fenvolin", Context.MODE_PRIVATE);
            String json = sp.getString("appconfig", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject configsNJson = new JSONObject(json);
                if (configsNJson.isNull(name) == false) {
                    obj = configsNJson.getJSONObject(name);
                }
            }
        } catch (Exception e) {
            LOG.errorWithThrowable("failed to get config '" + name + "'", e);
        }
        return obj;
    }

    static Logger2 getLogger() {
        return LOG;
    }

}
