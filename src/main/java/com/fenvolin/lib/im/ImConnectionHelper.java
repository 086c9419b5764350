package com.fenvolin.lib.im;

import android.content.Context;

/**
 * Brings the IM connection up when an IM screen opens. Closing the screens doesn't let it go: it
 * stays up while the app is in the foreground ({@link ImManager#setForeground}).
 */
public class ImConnectionHelper {

    public static synchronized void attach(Context context) {
        ConnectionManager.getInstance().setActive(true);
    }

    public static synchronized void detach(Context context) {
    }
}
