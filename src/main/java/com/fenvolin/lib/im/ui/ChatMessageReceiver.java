package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * While a chat screen is open its messages are seen there: the message broadcast goes no further
 * (no notification).
 */
class ChatMessageReceiver extends BroadcastReceiver {
    private final Context context;

    ChatMessageReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
