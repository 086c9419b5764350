package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A product favourited or unfavourited elsewhere makes the list start again from its first page.
 */
class ProductFavReceiver extends BroadcastReceiver {

    private final ProductFavActivity activity;

    ProductFavReceiver(ProductFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.clear();
        activity.page = 1;
        activity.loadFavorites();
    }
}
