package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A shop added to or removed from the favourites elsewhere reloads the favourite-shop list. */
class FavShopReceiver extends BroadcastReceiver {

    private final ShopFavFragment fragment;

    FavShopReceiver(ShopFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadFavs();
    }
}
