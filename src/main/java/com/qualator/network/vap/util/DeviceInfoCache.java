/*
 * Collects device, OS and app details from RequestInfo under short keys on the first call and
 * returns the same map on later calls. The map is filled completely before it is assigned to the
 * volatile field. Other threads therefore see either the empty initial map or the full one, never
 * a partly filled one.
 */
package com.qualator.network.vap.util;

import android.content.Context;

import com.android.internal.util.Predicate;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCache {

    private static volatile Map<String, String> cache = new HashMap<>();
    private static final Object lock = new Object();

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static Map<String, String> getDeviceInfo(Context context){
        // Double-checked locking: the outer check skips the lock once the map is filled, and the
        // inner check stops a thread that waited on the lock from building it again. All seventeen
        // keys are always put, even when a value is null, so the map is never empty after the
        // first build.
        if(cache == null || cache.size() == 0){
            synchronized (lock){
                if(cache == null || cache.size() == 0){
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("w", RequestInfo.getScreenWidth(context));
                    maps.put("h", RequestInfo.getScreenHeight(context));
                    maps.put("dpi", RequestInfo.getDensityDpi(context));
                    maps.put("mac", RequestInfo.getMacAddress(context));
                    maps.put("imei", RequestInfo.getImei(context));
                    maps.put("imsi", RequestInfo.getImsi(context));
                    maps.put("serial_no", RequestInfo.getSerialNumber());
                    maps.put("android_id", RequestInfo.getAndroidId(context));
                    maps.put("platform",RequestInfo.getOsName());
                    maps.put("os", RequestInfo.getOsVersion());
                    maps.put("brand", RequestInfo.getDeviceBrand());
                    maps.put("mid", RequestInfo.getDeviceModel());
                    maps.put("build", RequestInfo.getBuildNumber(context));
                    maps.put("channel", RequestInfo.getChannel(context));
                    maps.put("appid", RequestInfo.getPackageName(context));
                    maps.put("version", RequestInfo.getAppVersion(context));
                    maps.put("openudid", RequestInfo.getDeviceId(context));
                    cache = maps;
                }
            }
        }
        // Callers receive the shared cached map itself, not a copy.
        return cache;
    }

}
