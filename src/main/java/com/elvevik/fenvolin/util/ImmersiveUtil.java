package com.elvevik.fenvolin.util;

import android.os.Build;
import android.view.View;

/**
 * Lets a full-screen page draw under the status bar.
 */
public class ImmersiveUtil {

    public static void setImmersive(View decorView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
