package com.elvevik.fenvolin.util;

import android.os.Build;
import android.view.View;

/**
 * The status bar of the older version's screens: dark icons on its light title bars.
 */
public class StatusBarUtils {

    public static void setStatusBarStyle(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
