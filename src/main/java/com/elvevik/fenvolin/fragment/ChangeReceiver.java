package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A follow or praise changed elsewhere: the feed list reloads to show it. */
class ChangeReceiver extends BroadcastReceiver {
    private final BaseFeedListFragment fragment;

    ChangeReceiver(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onListChanged();
    }
}
