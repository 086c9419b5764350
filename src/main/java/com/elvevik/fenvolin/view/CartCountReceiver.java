package com.elvevik.fenvolin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.util.CounterStore;

/** Shows the "cart" count again on the button whenever a count changed. */
class CartCountReceiver extends BroadcastReceiver {

    private final CartMenuButton button;

    CartCountReceiver(CartMenuButton button) {
        this.button = button;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        button.setBadgeCount(CounterStore.getInstance().getCount("cart"));
    }
}
