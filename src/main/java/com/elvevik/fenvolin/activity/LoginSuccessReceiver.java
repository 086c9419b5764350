package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Signing in or out changes what the profile shows (owner mode, follow state): it is loaded again. */
class LoginSuccessReceiver extends BroadcastReceiver {
    private final UserProfileActivity activity;

    LoginSuccessReceiver(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadProfile();
    }
}
