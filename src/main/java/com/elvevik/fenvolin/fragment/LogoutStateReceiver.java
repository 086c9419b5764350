package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When the app goes to or returns from the background, pending exposure reports are sent. */
class LogoutStateReceiver extends BroadcastReceiver {

    private final RecommendFragment fragment;

    LogoutStateReceiver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.dismissDialog();
    }
}
