package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Log-in and log-out show or hide the settings screen's log-out row. */
class LoginStateReceiver extends BroadcastReceiver {

    private final SettingActivity activity;

    LoginStateReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshLogoutVisibility();
    }
}
