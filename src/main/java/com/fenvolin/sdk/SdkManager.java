package com.fenvolin.sdk;

import android.content.Context;

/**
 * Keeps the application context for the SDK; init is called once from the application.
 */
public class SdkManager {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
