/*
 * Location API used by the app: callers set the Application and a callback, start a request, then
 * read the outcome through the callback or the cached last location.
 */
package com.elvevik.fenvolin.business.location;

import android.app.Application;

import com.android.internal.util.Predicate;

public interface LocationService {
    boolean loaded = load();

    static boolean load() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void setApplication(Application application);
    void setCallback(LocationCallback callback);

    void startLocating();

    boolean isLocated();

    /**
     * 获取最后一次成功定位的结果
     */
    LocationInfo getLastLocation();

    /**
     * Chooses the city to use for a requested city name; the implementation prefers the user's
     * saved selection.
     */
    String resolveCity(String city);

    /**
     * Location value with longitude and latitude kept as decimal strings, plus a city name.
     */
    class LocationInfo {
        public String longitude;
        public String latitude;
        public String city;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public LocationInfo(){

        }
        public LocationInfo(String longitude, String latitude, String city) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.city = city;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCity() {
            return city;
        }
    }
}
