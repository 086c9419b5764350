package com.elvevik.fenvolin.cache;

/**
 * Where a feed list keeps its items between visits (kept in memory while the list lives).
 */
public interface FeedCache {
}
