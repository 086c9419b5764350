package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Log-in and log-out reload the recommend list (or a user list), whose content depends on the user. */
class LoginStateReceiver extends BroadcastReceiver {

    private final RecommendFragment fragment;
    private final UserListFragment userList;

    LoginStateReceiver(RecommendFragment fragment) {
        this.fragment = fragment;
        this.userList = null;
    }

    LoginStateReceiver(UserListFragment userList) {
        this.fragment = null;
        this.userList = userList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment != null) {
            fragment.reload();
        } else {
            userList.refreshData();
        }
    }
}
