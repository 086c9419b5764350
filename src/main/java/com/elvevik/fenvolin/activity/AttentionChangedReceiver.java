package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A follow changed (user_id, followed): the profile's follow button shows it when it is this user. */
class AttentionChangedReceiver extends BroadcastReceiver {
    private final UserProfileActivity activity;

    AttentionChangedReceiver(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateFollowState(intent.getStringExtra("user_id"), intent.getBooleanExtra("followed", false));
    }
}
