package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A message, status or conversation broadcast reloads the recent list.
 */
class ChatBroadcastReceiver extends BroadcastReceiver {
    private final RecentContactFragment fragment;

    ChatBroadcastReceiver(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadConversations();
    }
}
