/*
 * Obtains a single device location through the Tencent location SDK and reports the outcome to a
 * LocationCallback. setApplication supplies the context and fixes the coordinate type, and
 * setCallback builds the listener, so both come before startLocating. startLocating takes a
 * snapshot of the location saved in preferences and registers the listener, which unregisters
 * itself on its first update. A fix more than 1 km from the snapshot is mapped to a supported
 * city, saved as "longitude,latitude,city" and passed to onLocationResolved. A fix closer than
 * that gives onLocationUnavailable, and a failure falls back to the selected city or to
 * onLocationUnavailable.
 */
package com.elvevik.fenvolin.business.location.impl;

import android.app.Application;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.location.LocationCallback;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

public class LocationServiceImpl implements LocationService {

    Logger2 log = LoggerFactory.getLogger(LocationServiceImpl.class.getSimpleName());

    private LocationCallback callback;
    private Application application;
    private TencentLocationListener locationListener;
    /**
     * Volatile because the listener clears it from SDK callbacks; startLocating sets it, and
     * notifyCallback or the listener clears it.
     */
    private volatile boolean locating;
    /**
     * Set only after a successful fix and never reset, so isLocated stays true once any fix
     * arrives.
     */
    private boolean located;
    /**
     * Snapshot of the saved location taken at each start; it is the reference point for the 1 km
     * check and decides the selected-city fallback.
     */
    private com.elvevik.fenvolin.business.location.LocationService.LocationInfo lastLocation;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LocationServiceImpl(){
        located = false;
    }
    @Override
    public void setApplication(Application application) {
        setCoordinateType(application);
        this.application = application;
    }

    public void setCoordinateType(Application application) {
        try {
            TencentLocationManager manager = TencentLocationManager.getInstance(application);
            // Switches to GCJ02 only when the manager reports another type; any exception is
            // logged and the application is still stored.
            if(manager.getCoordinateType() != TencentLocationManager.COORDINATE_TYPE_GCJ02) {
                manager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            }
        } catch (Exception e) {
            this.log.errorWithThrowable("set coordinate type exception", e);
        }
    }

    @Override
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
        // A new listener is made on each call, and startLocating registers whichever listener was
        // created last.
        this.locationListener = new LocationListener(callback);
    }

    @Override
    public void startLocating() {
        // A call while a request is outstanding does nothing.
        if (!isLocating()) {
            locating = true;
            // Read before the request so the comparison point is the value saved by an earlier
            // run, not one written during this request.
            lastLocation = getLastLocation();
            try {
                TencentLocationRequest request = TencentLocationRequest.create();
                request.setRequestLevel(3);
                int error = TencentLocationManager.getInstance(application).requestLocationUpdates(request, locationListener);

                // A nonzero code means no update will come, so the callback is notified at once,
                // which also clears locating.
                if (error == 0) this.log.debug("init location request ok");
                else { // 返回非零错误码
                    this.log.error("init location failed, error code :" + error);
                    notifyCallback();
                }
            } catch (Exception e) {
                this.log.errorWithThrowable("init location exception", e);
                notifyCallback();
            }
        }
    }

    private void notifyCallback() {
        // Clearing the flag lets a later startLocating try again.
        locating = false;
        if (callback != null) {
            if(lastLocation == null && !TextUtils.isEmpty(PreferenceUtil.loadString(application, "city_selected"))){
                callback.onUseSelectedCity();
            } else {
                callback.onLocationUnavailable();
            }
        }
    }

    @Override
    public boolean isLocated() {
        return located;
    }

    @Override
    public LocationInfo getLastLocation(){
        // Expects the "longitude,latitude,city" form written by toLocationInfo, with at least
        // three comma-separated fields; values stay strings.
        String locInfo = PreferenceUtil.loadString(application, "city_loc_info");
        LocationInfo info;
        if(locInfo != null && !locInfo.isEmpty()){
            String[] locString = locInfo.split(",");
            info = new LocationInfo(locString[0], locString[1], locString[2]);
        } else{
            info = null;
        }
        return info;
    }

    private boolean isLocating() {
        return locating;
    }


    private LocationInfo toLocationInfo(TencentLocation location) {
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        // The SDK city name is passed through StringUtil.stripRepeated before it is matched
        // against the configured city list.
        String cityName = StringUtil.stripRepeated(location.getCity(), "\u5e02", 2);
        String supportCity = mapToSupportedCity(cityName);
        String loc = longitude + "," + latitude + "," + supportCity;

        // Saving here makes this fix the comparison point for the next startLocating.
        PreferenceUtil.saveString(application, "city_loc_info", loc);
        return new LocationInfo(longitude, latitude, supportCity);
    }

    public String mapToSupportedCity(String city){
        List<String> cites = IDLApplication.getInstance().getBusinessComponent().getConfigManager().getConfig(IDLApplication.getInstance()).getActivityCities();
        // Any city missing from the configured activity cities is replaced by a fixed fallback
        // name, which is both saved and returned.
        if(!cites.contains(city)) return "\u5168\u56fd";
        return city;
    }

    @Override
    public String resolveCity(String requestCity){
        String citySelected = PreferenceUtil.loadString(application, "city_selected");
        // A non-empty selection that differs wins: request "A" with selection "B" returns "B",
        // while an empty selection returns "A".
        if(citySelected != null && !TextUtils.isEmpty(citySelected) && !citySelected.equals(requestCity)) return citySelected;
        return requestCity;
    }

    /**
     * Haversine great-circle distance in meters from degree inputs, using an equatorial radius.
     * Example: same longitude, latitudes 0.01 degrees apart gives a = 0.0001745 rad and s ≈
     * 0.0001745 × 6378137 ≈ 1113 m, just past the 1000 m threshold.
     */
    private double distanceMeters(double longt1, double lat1, double longt2, double lat2) {
        double EARTH_RADIUS = 6378137;
        double radLat1 = lat1 * Math.PI / 180;
        double radLat2 = lat2 * Math.PI / 180;
        double a = radLat1 - radLat2;
        double b = (longt1 - longt2) * Math.PI / 180;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    /**
     * Inner class, so it reads and writes the outer instance's application, locating, located and
     * lastLocation.
     */
    private class LocationListener implements TencentLocationListener {

        private LocationCallback callback;

        private LocationListener(LocationCallback callback){
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            try {
                // Removed first so each startLocating yields one update; a removal failure is
                // logged and processing continues.
                TencentLocationManager.getInstance(application).removeUpdates(this);
            } catch (Exception e) {
                log.errorWithThrowable("stopLocation exception", e);
            }
            // With no callback the result is only logged.
            if (callback == null) {
                log.error("please prepare location before request");
            } else {
                locating = false;

                if (error == 0 && location != null){
                    located = true;
                    // The saved coordinates are parsed with Float.valueOf; a fix within 1000 m of
                    // them is reported as unavailable and not saved again.
                    if(lastLocation != null && distanceMeters(location.getLongitude(), location.getLatitude(),
                            Float.valueOf(lastLocation.getLongitude()), Float.valueOf(lastLocation.getLatitude())) < 1000.0){
                        callback.onLocationUnavailable();
                    } else {
                        callback.onLocationResolved(toLocationInfo(location));
                    }
                } else {
                    log.debug("location failed!");
                    if (callback != null) {
                        // Falls back to the selected city only when nothing is saved and a city was
                        // selected.
                        if(lastLocation == null && !TextUtils.isEmpty(PreferenceUtil.loadString(application, "city_selected"))){
                            callback.onUseSelectedCity();
                        } else {
                            callback.onLocationUnavailable();
                        }
                    }
                }
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }
}
