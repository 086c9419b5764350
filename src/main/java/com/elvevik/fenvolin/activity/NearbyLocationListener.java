/*
 * Routes each location SDK callback to the nearby-shop screen: a good fix goes to
 * onLocationReceived, anything else goes with its code and reason to onLocationError.
 */
package com.elvevik.fenvolin.activity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

/** Hands the location SDK's answer to the nearby-shop screen (error 0: a location). */
class NearbyLocationListener implements TencentLocationListener {

    private final NearQualatorActivity activity;

    NearbyLocationListener(NearQualatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A null location counts as a failure even when the error is ERROR_OK.
        if (error == TencentLocation.ERROR_OK && location != null) {
            activity.onLocationReceived(location);
        } else {
            activity.onLocationError(error, reason);
        }
    }

    /**
     * Provider status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
