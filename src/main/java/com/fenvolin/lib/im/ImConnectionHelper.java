package com.fenvolin.lib.im;

import android.content.Context;

/**
 * Keeps the IM connection up while an IM screen is open: the first screen attached brings it up,
 * the last one detached lets it go.
 */
public class ImConnectionHelper {
    private static int attached;

    public static synchronized void attach(Context context) {
        attached++;
        ConnectionManager.getInstance().setActive(true);
    }

    public static synchronized void detach(Context context) {
        if (attached > 0 && --attached == 0) {
            ConnectionManager.getInstance().setActive(false);
        }
    }
}
