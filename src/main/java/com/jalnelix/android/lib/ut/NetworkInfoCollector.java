/*
 * Gathers environment data for the tracker and reports each piece as a PageEvent through
 * WDUT.commitEvent. init starts three independent jobs: a background first-run check that creates
 * a marker directory, a location session if either location permission is granted, and a timer
 * task that resolves a fixed host list and reports the addresses. Location fixes arrive through a
 * callback that rounds the converted coordinates and passes them to reportLocation. locationHelper
 * is the one shared location session; startLocation replaces it and stopLocation clears it.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.fenvolin.lib.identity.CommonUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.util.CoordTransform;
import com.jalnelix.android.lib.ut.util.DeviceInfo;
import com.jalnelix.android.lib.ut.util.LocationHelper;
import com.jalnelix.android.lib.ut.util.NetworkChecker;

import java.io.File;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * collect other messages relates to ut
 */

final class NetworkInfoCollector {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile NetworkInfoCollector instance = null;

    static NetworkInfoCollector getInstance() {
        if (instance == null) {
            synchronized (NetworkInfoCollector.class) {
                if (instance == null) {
                    instance = new NetworkInfoCollector();
                }
            }
        }
        return instance;
    }

    private NetworkInfoCollector() {
    }

    /**
     * The three steps do not depend on each other; the directory check and the host lookups run
     * off the caller's thread, while location starts on it.
     */
    public void init(final String appKey, final Context context) {
        createInfoDir(appKey, context);
        checkLocationPermission(context);
        scheduleIpCollection(context);
    }

    private void scheduleIpCollection(final Context context) {
        // Runs once on WDUT's shared timer 5000 ms after init, so the lookups never block the
        // caller.
        WDUT.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                collectIps(context);
            }
        }, 5000);
    }

    private void collectIps(Context context) {
        // Without a network, nothing is resolved or reported.
        boolean network = NetworkChecker.isNetworkAvailable(context);
        if (network) {
            String[] hosts = new String[]{"portal.shop.example", "www.shop.example", "partner.shop.example",
                    "api.shop.example", "static.cdn.example", "img.cdn.example",
                    "media.cdn.example", "stats.metrics.example"};
            HashMap<String, String> args = new HashMap<>();
            // The try wraps the whole loop, so a lookup failure on one host skips all hosts after
            // it, but entries already gathered are still reported below.
            try {
                for (String host : hosts) {
                    StringBuilder ipsStr = new StringBuilder();
                    InetAddress[] addresses = InetAddress.getAllByName(host);
                    for (InetAddress address : addresses) {
                        String ip = address.getHostAddress();
                        // Each address gets a leading "&" and the first one is cut off below, so
                        // two addresses a and b become "a&b".
                        ipsStr.append("&").append(ip);
                    }
                    // A host that yields no addresses gets no entry in args.
                    if (!TextUtils.isEmpty(ipsStr)) {
                        String ips = ipsStr.substring(1);
                        args.put(host, ips);
                    }
                }
            } catch (Exception e) {
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
            // Event 4006 is sent only if at least one host resolved.
            if (!args.isEmpty()) {
                PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setEventId(4006).setArgs(args);
                WDUT.commitEvent(builder);
            }
        }
    }


    private void createInfoDir(final String appKey, Context context) {
        // Both a non-empty appKey and a context are needed, otherwise no first-run event is sent.
        if (!TextUtils.isEmpty(appKey) && context != null) {
            final String root = CommonUtils.getSdcardRoot(context);
            if (!TextUtils.isEmpty(root)) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The directory root/.info/appKey marks that this key has been seen on the
                        // device.
                        String path = root + File.separator + ".info" + File.separator + appKey;
                        File file = new File(path);
                        // The event is committed before mkdirs, so event 1001 with arg1 "0" goes
                        // out once per key; later inits find the directory and skip it.
                        if (!file.exists()) {
                            PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setPage("Page_UT")
                                    .setArg1("0").setEventId(1001);
                            WDUT.commitEvent(builder);
                            file.mkdirs();
                        }
                    }
                });
            }
        }
    }

    private void checkLocationPermission(Context context) {
        if (context != null) {
            // If the permission check throws, this stays false and location is not started.
            boolean hasLocalPermission = false;
            try {
                if (DeviceInfo.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                        || DeviceInfo.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                    hasLocalPermission = true;
                }
            }catch (Exception e){
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
            if (hasLocalPermission) {
                startLocation(context);
            }
        }
    }

    public void reportLocation(String lng, String lat) {
        // Both coordinates must be non-empty strings, or event 1005 is not sent.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArg1(lng).setArg2(lat)
                    .setEventId(1005);
            WDUT.commitEvent(builder);
        }
    }

    private LocationHelper locationHelper;

    @UiThread
    private void startLocation(Context context) {

        // Stops any earlier session first, so only one helper is ever active.
        if (locationHelper != null) {
            locationHelper.stopLocation(context);
            locationHelper = null;
        }

        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(TencentLocation location) {
                if (location != null) {
                    double lng = location.getLongitude();
                    double lat = location.getLatitude();
                    // The "#.00" pattern keeps two decimal places.
                    DecimalFormat df = new DecimalFormat("#.00");
                    // The result is read as [longitude, latitude], the same order that
                    // reportLocation expects.
                    double[] latlng = CoordTransform.transform(lng, lat);
                    //upload
                    reportLocation(df.format(latlng[0]), df.format(latlng[1]));
                }

            }

            @Override
            public void onError(String msg) {
                WDUT.logger.info("gps error:" + msg);
            }
        };
        locationHelper = new LocationHelper(context, callback);
        // The start code is only logged; a failure shows up as an onError callback or as no
        // callback.
        int result = locationHelper.startLocation();
        WDUT.logger.debug("result:" + result);
    }

    /**
     * A null context leaves the session running.
     */
    public void stopLocation(Context context) {
        if (context != null && locationHelper != null) {
            locationHelper.stopLocation(context);
            locationHelper = null;
        }
    }
}
