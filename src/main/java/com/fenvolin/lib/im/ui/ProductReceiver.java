package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The refresh broadcast (and, in a group chat, the push notice) refreshes the open chat, which
 * then shows what came; the broadcast goes no further.
 */
class ProductReceiver extends BroadcastReceiver {
    private final ChatFragment fragment;

    ProductReceiver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshList();
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
