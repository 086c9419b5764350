package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Log-in and log-out reload the recommend list, whose content depends on the user. */
class LoginStateReceiver extends BroadcastReceiver {

    private final RecommendFragment fragment;

    LoginStateReceiver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reload();
    }
}
