package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.util.CounterStore;

/**
 * The pocket's broadcasts: new counts refresh its badges, a favourite added or removed reloads the
 * tab shown, login and logout refresh the user area. Registered for the fragment's whole life, it
 * does nothing while the fragment has no view.
 */
class FavReceiver extends BroadcastReceiver {

    private final MyFenvolinFragment fragment;

    FavReceiver(MyFenvolinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getView() == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.fenvolin.action.COUNT_CHANGED".equals(action)) {
            CounterStore counts = CounterStore.getInstance();
            fragment.setShopBadge(counts.getCount("shop_dync"));
            fragment.setUpdateVisible(counts.getCount("update") > 0);
            fragment.setCartBadge(counts.getCount("cart"));
            fragment.setMessageBadge(counts.getCount("im_msg") + counts.getCount("feed_message"));
        } else if ("com.android.action.login.success".equals(action)
                || "com.elvevik.action.logout".equals(action)) {
            fragment.refreshLoginState();
        } else {
            AbsFavFragment current = fragment.getCurrentFragment();
            if (current != null) {
                current.reload(false);
            }
        }
    }
}
