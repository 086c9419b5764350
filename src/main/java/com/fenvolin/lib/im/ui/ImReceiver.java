package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The IM broadcast (the IM user is gone) closes the IM screens.
 */
class ImReceiver extends BroadcastReceiver {
    private final Activity activity;

    ImReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
