package com.elvevik.fenvolin.cache;

import android.support.v4.app.Fragment;

/** The FeedCache of a feed list whose screen shares none: it belongs to that list alone. */
public class DefaultFeedCache implements FeedCache {
    private final Fragment owner;

    public DefaultFeedCache(Fragment owner) {
        this.owner = owner;
    }
}
