package com.fenvolin.weishop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A good was added, edited or deleted elsewhere: the list reloads when it is shown again. */
class GoodChangeReceiver extends BroadcastReceiver {

    private final WeiShopGoodListFragment fragment;

    GoodChangeReceiver(WeiShopGoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.pendingRefresh = true;
    }
}
