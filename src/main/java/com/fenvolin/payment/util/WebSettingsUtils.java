package com.fenvolin.payment.util;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Settings the pay pages need: scripts, DOM storage, no saved form data.
 */
public class WebSettingsUtils {

    public static void apply(Context context, WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getPackageName());
    }
}
