package com.qualator.network.debug;

import android.content.Context;

/**
 * Developer support of the gateway client; VapCore.init hands it the application context.
 */
public class DevSupportManager {
    private static final DevSupportManager INSTANCE = new DevSupportManager();
    private Context context;

    public static DevSupportManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
