/*
 * Feeds Fresco's cache statistics into StatsReporter. Only hits are reported; puts, misses,
 * failures and cache registration are ignored. Bitmap-cache, memory-cache and staging-area hits
 * report with code "1" and the keyed disk hit with "2". Each one derives a URL from the cache
 * key's string form and also passes the URL cache's entry for that URL.
 */
package com.qualator.wdimage.imagelib.util;

import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.qualator.wdimage.imagelib.ImageComponent;

/**
 * 缓存命中统计
 *
 */
public class CacheStatsReporter implements ImageCacheStatsTracker {

    @Override
    public void onBitmapCachePut() {
    }

    @Override
    public void onBitmapCacheHit(CacheKey cacheKey) {
        // Keys that are null or print as empty are not reported.
        if (cacheKey != null && !TextUtils.isEmpty(cacheKey.toString())) {
            // Keeps the text before the first "_null_-1 " separator, e.g. "u_null_-1 x" gives "u";
            // without the separator the whole key string is used.
            String finalUrl = cacheKey.toString().split("_null_-1 ", 2)[0];
            StatsReporter.reportCacheHit(ImageComponent.getInstance().getUrlCache().get(finalUrl), finalUrl, "1");
        }
    }

    @Override
    public void onBitmapCacheMiss() {

    }

    @Override
    public void onMemoryCachePut() {

    }

    @Override
    public void onMemoryCacheHit(CacheKey cacheKey) {
        if (cacheKey != null && !TextUtils.isEmpty(cacheKey.toString())) {
            // Memory cache keys are used as their full string, without the split applied to bitmap
            // cache keys.
            String finalUrl = cacheKey.toString();
            StatsReporter.reportCacheHit(ImageComponent.getInstance().getUrlCache().get(finalUrl), finalUrl, "1");
        }
    }

    @Override
    public void onMemoryCacheMiss() {
    }

    @Override
    public void onStagingAreaHit(CacheKey cacheKey) {
        if (cacheKey != null && !TextUtils.isEmpty(cacheKey.toString())) {
            String finalUrl = cacheKey.toString();
            StatsReporter.reportCacheHit(ImageComponent.getInstance().getUrlCache().get(finalUrl), finalUrl, "1");
        }
    }

    @Override
    public void onStagingAreaMiss() {

    }

    @Override
    public void onDiskCacheHit() {
        // Fresco 0.14 gives no key for a disk hit; the keyed form below reports when one is known.
    }

    public void onDiskCacheHit(CacheKey cacheKey) {
        if (cacheKey != null && !TextUtils.isEmpty(cacheKey.toString())) {
            String finalUrl = cacheKey.toString();
            StatsReporter.reportCacheHit(ImageComponent.getInstance().getUrlCache().get(finalUrl), finalUrl, "2");
        }

    }

    @Override
    public void onDiskCacheMiss() {

    }

    @Override
    public void onDiskCacheGetFail() {

    }

    @Override
    public void registerBitmapMemoryCache(CountingMemoryCache<?, ?> bitmapMemoryCache) {

    }

    @Override
    public void registerEncodedMemoryCache(CountingMemoryCache<?, ?> encodedMemoryCache) {

    }
}
