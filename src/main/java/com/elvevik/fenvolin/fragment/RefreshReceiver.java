package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Count, favourite and log-in/out broadcasts refresh the profile page's login state. */
class RefreshReceiver extends BroadcastReceiver {

    private final MyFragment fragment;

    RefreshReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshLoginState();
    }
}
