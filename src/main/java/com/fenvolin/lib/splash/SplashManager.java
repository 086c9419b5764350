package com.fenvolin.lib.splash;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalnelix.android.lib.splash.SplashConfigManager;

/**
 * The splash the server configured (kept by the app's SplashConfigManager).
 */
public class SplashManager {

    /** The splash image, null when no splash is configured or downloaded. */
    public static Bitmap getSplash(Context context) {
        return SplashConfigManager.getSplashBitmap(context);
    }

    /** How long the splash stands, in seconds; -1 when no splash is configured. */
    public static int getShowSeconds(Context context) {
        return SplashConfigManager.getStandTime(context);
    }
}
