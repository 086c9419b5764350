/*
 * Rounds half up to precision decimal places by scaling with 10^precision: round(2.345f, 2)
 * computes Math.round(234.5…) = 235 and returns 2.35.
 */
package com.elvevik.fenvolin.business.util;

public class MathUtils {

    /**
     * 四舍五入
     */
    public static float round(float val, int precision) {
        double factor = Math.pow(10, precision);
        return (float) (Math.round((val * factor)) / factor);
    }


}
