/*
 * Requests a single location fix from the location SDK and reports it through LocationCallback.
 * startLocation registers the helper's listener. On its first result the listener unregisters
 * itself, then passes on the location if the call succeeded or the reason string if it did not.
 * stopLocation removes the same listener if no result is wanted any more.
 */
package com.jalnelix.android.lib.ut.util;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.jalnelix.android.lib.ut.WDUT;

public class LocationHelper {


    private Context context;

    private LocationCallback callback;

    public LocationHelper(Context context, LocationCallback callback) {
        // Keeps the application context, so the helper does not hold on to an Activity that was
        // passed in.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public int startLocation() {

        // Stays -1 when the SDK call throws; otherwise it holds the code the SDK returns for the
        // request.
        int code = -1;
        try {
            TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setRequestLevel(1);
            code = locationManager.requestLocationUpdates(request, listener);
        } catch (Exception e) {
            WDUT.logger.errorWithThrowable(e.getMessage(),e);
        }
        return code;
    }

    /**
     * Removes the listener through the manager for the context given here, not the stored one.
     */
    public void stopLocation(Context context) {
        try {
            TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
            locationManager.removeUpdates(listener);
        } catch (Exception e) {
            WDUT.logger.errorWithThrowable(e.getMessage(),e);
        }
    }

    /**
     * There is one listener per helper, so start, stop and the self-removal all act on the same
     * registration.
     */
    private TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
            // 只定位一次，收到结果后即停止
            try {
                TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
                locationManager.removeUpdates(this);
            } catch (Exception e) {
                WDUT.logger.errorWithThrowable(e.getMessage(),e);
            }

            // With no callback, the result is dropped after the updates have already been stopped.
            if (callback != null) {
                if (code == TencentLocation.ERROR_OK) {
                    callback.onLocation(tencentLocation);
                } else {
                    callback.onError(reason);
                }
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }
    };

    public interface LocationCallback {

        void onLocation(TencentLocation tencentLocation);

        void onError(String error);
    }
}
