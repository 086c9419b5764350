package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the app goes to the background (AppUtil.onBackground's break_background broadcast), the
 * product page sends what it has seen so far; the tracker stays for when it comes back.
 */
class ForeBackgroundReceiver extends BroadcastReceiver {

    private final ProductTemplateFragment<?, ?> fragment;

    ForeBackgroundReceiver(ProductTemplateFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.elvevik.fenvolin.action.break_background".equals(intent.getAction())) {
            fragment.dismissDialog();
        }
    }
}
