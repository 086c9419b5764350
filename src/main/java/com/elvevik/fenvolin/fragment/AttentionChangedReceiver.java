package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A follow changed (user_id, followed): the rows of that user show the new state. */
class AttentionChangedReceiver extends BroadcastReceiver {
    private final UserListFragment fragment;

    AttentionChangedReceiver(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshItem(intent.getStringExtra("user_id"), intent.getBooleanExtra("followed", false));
    }
}
