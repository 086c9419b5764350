package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.util.CounterStore;

/** Shows the stored "cart" count on the product page's cart badge whenever a count changed. */
class CartCountReceiver extends BroadcastReceiver {

    private final ProductDetailActivity activity;

    CartCountReceiver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.cartBadgeView.setCount(CounterStore.getInstance().getCount("cart"));
    }
}
