package com.jalnelix.android.lib.ut.util;

/**
 * Turns a location's GCJ-02 coordinates (as the location SDK gives them) into BD-09.
 */
public final class CoordTransform {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** @return {longitude, latitude} */
    public static double[] transform(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
