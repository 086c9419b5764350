package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.util.CounterStore;

/** The badge counts changed: the message centre shows the new IM and feed message counts. */
class CountChangedReceiver extends BroadcastReceiver {
    private final MessageCenterActivity activity;

    CountChangedReceiver(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateImCount(CounterStore.getInstance().getCount("im_msg"));
        activity.updateFeedCount(CounterStore.getInstance().getCount("feed_message"));
    }
}
