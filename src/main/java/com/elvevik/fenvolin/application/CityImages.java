/*
 * Static lookup from city name to drawable resource id, built once at class load through a small
 * chaining builder. A name that is not listed yields null from get, and adding a name twice keeps
 * the later resource.
 */
package com.elvevik.fenvolin.application;

import com.elvevik.fenvolin.R;
import com.fenvolin.net.request.VersionedKey;

import java.util.HashMap;
import java.util.Map;

public class CityImages {

    public static final VersionedKey netConfig = VersionedKey.of("1.1", "YOUR_APP_KEY");

    public static final Map<String, Integer> CITY_IMAGES = new CityImageBuilder()
            .addCity("全国", R.drawable.idl_ic_city_default)
            .addCity("北京", R.drawable.idl_ic_city_beijing)
            .addCity("上海", R.drawable.idl_ic_city_shanghai)
            .addCity("广州", R.drawable.idl_ic_city_guangzhou)
            .build();

    private static class CityImageBuilder {

        Map<String, Integer> cityImages = new HashMap<>();

        CityImageBuilder addCity(String cityName, Integer cityImageRes) {
            cityImages.put(cityName, cityImageRes);
            return this;
        }

        /**
         * Returns the builder's own HashMap rather than a copy, so CITY_IMAGES is a mutable map.
         */
        Map<String, Integer> build() {
            return cityImages;
        }

    }


}
