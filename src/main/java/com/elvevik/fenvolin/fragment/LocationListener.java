/*
 * Passes each answer from the location SDK to the city friends fragment, either as a location or
 * as the SDK's error code and reason.
 */
package com.elvevik.fenvolin.fragment;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

/** Hands the location SDK's answer to the city friends list (error 0: a location). */
class LocationListener implements TencentLocationListener {
    private final CityFriendFragment fragment;

    LocationListener(CityFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A null location counts as a failure even with ERROR_OK, and then reaches
        // onLocationFailed with that code.
        if (error == TencentLocation.ERROR_OK && location != null) {
            fragment.onLocationSuccess(location);
        } else {
            fragment.onLocationFailed(error, reason);
        }
    }

    /**
     * Status changes of the location providers are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
