/*
 * Implements AnalyticsService over the shared DiskCache: start initializes it with a cache named
 * "idlLife", and stop flushes whatever DiskCache.getInstance() returns. start is the only place
 * here that initializes the cache.
 */
package com.elvevik.fenvolin.business.analytics.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.analytics.AnalyticsService;
import com.jalnelix.cache.CacheConfig;
import com.jalnelix.cache.disk.DiskCache;

import java.io.IOException;

public class AnalyticsServiceImpl implements AnalyticsService {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void start(Context context) {
        CacheConfig.CacheConfigBuilder builder = CacheConfig.newBuilder()
                .setName("idlLife")
                .setMaxAge(0L);
        DiskCache cache = DiskCache.getInstance();
        try {
            cache.init(context, builder.build());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            DiskCache.getInstance().flush();
        } catch (IOException e) {
            // Flush failures are likewise only printed, and stop never throws them.
            e.printStackTrace();
        }
    }
}
