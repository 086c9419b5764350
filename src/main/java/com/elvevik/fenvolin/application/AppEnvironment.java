package com.elvevik.fenvolin.application;

import android.content.Context;

import com.fenvolin.sdk.SdkEnvironment;

/**
 * The legacy app's environment as the SDK sees it: the application it runs in.
 */
public class AppEnvironment implements SdkEnvironment {

    private final Context context;

    public AppEnvironment(Context context) {
        this.context = context;
    }
}
