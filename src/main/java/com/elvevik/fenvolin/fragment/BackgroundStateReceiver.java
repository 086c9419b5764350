package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the app goes to the background (the break_background broadcast), an item page sends the
 * items seen so far.
 */
class BackgroundStateReceiver extends BroadcastReceiver {

    private final ProductTemplateFragmentImp<?, ?> fragment;

    BackgroundStateReceiver(ProductTemplateFragmentImp<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.elvevik.fenvolin.action.break_background".equals(intent.getAction())) {
            fragment.releaseTemplate();
        }
    }
}
