package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the cluster list of favourite clusters added or removed elsewhere (it reloads when shown
 * again) and of account changes.
 */
class AccountReceiver extends BroadcastReceiver {

    private final ClusterTabFragment fragment;

    AccountReceiver(ClusterTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.action.add_fav_channel".equals(action) || "com.android.action.del_fav_channel".equals(action)) {
            fragment.pendingRefresh = true;
        } else {
            fragment.onAccountChanged(action, intent.getStringExtra("mobile"));
        }
    }
}
