package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.model.FeedItem;

/** A post published in this app ("data": the new FeedItem) goes on top of the topic's feed. */
class FeedPublishReceiver extends BroadcastReceiver {
    private final FeedTBFragment fragment;

    FeedPublishReceiver(FeedTBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object item = intent.getSerializableExtra("data");
        if (item instanceof FeedItem) {
            fragment.addFeedItem((FeedItem) item);
        }
    }
}
