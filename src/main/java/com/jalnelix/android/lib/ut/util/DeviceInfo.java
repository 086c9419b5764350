/*
 * Gathers device, app and identity properties into one shared PropertyMap that UT records read.
 * init fills build, locale, screen size, app version and the configured app key. It reads phone
 * identifiers only when READ_PHONE_STATE is granted and takes the identity ids from
 * IdentityManager. getParams returns that same map object, so any later change to it is seen by
 * every reader.
 */
package com.jalnelix.android.lib.ut.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.jalnelix.android.lib.ut.StatConfiguration;
import com.jalnelix.android.lib.ut.WDUT;

import java.util.Locale;

/**
 * The device and app properties every UT record carries (keys as ReportInfo reads them).
 */
public final class DeviceInfo {
    /**
     * A single static map for the whole process; each call to init overwrites most of its keys.
     */
    private static final PropertyMap params = new PropertyMap();

    public static PropertyMap getParams() {
        return params;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void init(Application application) {
        params.put("protocol_version", "1.0");
        params.put("brand", Build.BRAND);
        params.put("cpu", Build.CPU_ABI);
        params.put("device_model", Build.MODEL);
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("sdk_type", "android");
        params.put("sdk_version", "1.0");
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        params.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
        try {
            // A missing package or any other failure leaves app_version empty instead of aborting
            // init.
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            params.put("app_version", info.versionName);
        } catch (Exception e) {
            params.put("app_version", "");
        }
        // Before a UT configuration exists, app_key is written as empty.
        StatConfiguration config = WDUT.getStatConfiguration();
        params.put("app_key", config != null ? config.appKey : "");
        params.put("channel", "");
        String imei = "";
        String imsi = "";
        String carrier = "";
        // Without the permission, imei, imsi and carrier stay empty. If a telephony call throws,
        // the values read before it are kept and the rest stay empty; device_id reuses imei.
        if (hasPermission(application, "android.permission.READ_PHONE_STATE")) {
            try {
                TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                imsi = tm.getSubscriberId();
                carrier = tm.getNetworkOperatorName();
            } catch (Exception e) {
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
        }
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("carrier", carrier);
        params.put("device_id", imei);
        KdEntity entity = IdentityManager.getKdEntity(application);
        params.put("cuid", entity != null ? entity.cuid : "");
        // suid is filled only when absent, so an existing value survives repeated init calls,
        // while cuid is refreshed every time.
        if (params.get("suid") == null) {
            params.put("suid", entity != null ? entity.suid : "");
        }
    }
}
