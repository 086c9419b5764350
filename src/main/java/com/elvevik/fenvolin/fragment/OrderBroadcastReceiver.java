/*
 * Picks the order page's action from the action of the received broadcast.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Login loads the order page; logout shows the sign-in prompt. */
class OrderBroadcastReceiver extends BroadcastReceiver {

    private final MyOrderTabFragment fragment;

    OrderBroadcastReceiver(MyOrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a broadcast without an action ends in neither branch, like
        // any other action.
        if ("com.android.action.login.success".equals(intent.getAction())) {
            fragment.loadOrderPage();
        } else if ("com.elvevik.action.logout".equals(intent.getAction())) {
            fragment.showEmpty();
        }
    }
}
