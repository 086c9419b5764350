package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Signing in or out changes what the feed shows (own posts, follows): the list reloads. */
class LoginReceiver extends BroadcastReceiver {
    private final BaseFeedListFragment fragment;

    LoginReceiver(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onListChanged();
    }
}
