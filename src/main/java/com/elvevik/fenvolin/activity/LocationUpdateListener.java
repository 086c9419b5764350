/*
 * Routes each location SDK callback to the publish screen: a good fix goes to onLocationUpdated,
 * anything else goes with its error code and reason to onLocationFailed.
 */
package com.elvevik.fenvolin.activity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

/** Hands the location SDK's answer to the publish screen (error 0: a location). */
class LocationUpdateListener implements TencentLocationListener {
    private final PublishFeedActivity activity;

    LocationUpdateListener(PublishFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A null location counts as a failure even when the error is ERROR_OK.
        if (error == TencentLocation.ERROR_OK && location != null) {
            activity.onLocationUpdated(location);
        } else {
            activity.onLocationFailed(error, reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
