package com.fenvolin.weishop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "refresh" (a good was recommended or changed): the promoted goods reload on the next resume. */
class RefreshReceiver extends BroadcastReceiver {

    private final CPCGoodsFragment fragment;

    RefreshReceiver(CPCGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.needRefresh = true;
    }
}
