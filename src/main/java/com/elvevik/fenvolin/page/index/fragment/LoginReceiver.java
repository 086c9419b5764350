package com.elvevik.fenvolin.page.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Log-in and log-out change what the home list recommends: it loads again. */
class LoginReceiver extends BroadcastReceiver {

    private final IndexFragment fragment;

    LoginReceiver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reload();
    }
}
