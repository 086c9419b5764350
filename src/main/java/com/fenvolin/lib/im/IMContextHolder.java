package com.fenvolin.lib.im;

import android.content.Context;

/**
 * Holds the application context the IM module was started with.
 */
public class IMContextHolder {
    private static final IMContextHolder instance = new IMContextHolder();
    private Context context;

    public static IMContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
