package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A shop was added to or removed from the favourites: its row shows the new state. */
class SimilarShopReceiver extends BroadcastReceiver {

    private final SimilarShopListActivity activity;

    SimilarShopReceiver(SimilarShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.adapter != null) {
            activity.adapter.setFavorite(intent.getStringExtra("shopId"),
                    "com.android.action.add_fav_shop".equals(intent.getAction()));
        }
    }
}
