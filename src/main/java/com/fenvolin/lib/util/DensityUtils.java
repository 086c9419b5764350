package com.fenvolin.lib.util;

import android.content.Context;

/**
 * dp to pixel conversion by the display density.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
