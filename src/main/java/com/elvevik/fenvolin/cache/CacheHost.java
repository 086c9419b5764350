package com.elvevik.fenvolin.cache;

/** A screen that shares one FeedCache among the feed lists it holds. */
public interface CacheHost {
    FeedCache getFeedCache();
}
