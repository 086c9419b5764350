/*
 * A DiskLruCacheFactory whose directory is found only when Glide calls getCacheDirectory. It
 * prefers the external cache directory and falls back to the internal one. The one-argument
 * constructor uses the name image_manager_disk_cache and a 250 MB limit.
 */
package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * 采用Glide缓存时，提供的自定义的 图片缓存的配置
 */
public class GlideHunterCacheDiskCacheFactory extends DiskLruCacheFactory {

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public GlideHunterCacheDiskCacheFactory(Context context) {
        // 250 * 1024 * 1024 = 262,144,000 bytes, which fits in an int.
        this(context, "image_manager_disk_cache", 250 * 1024 * 1024);
    }

    public GlideHunterCacheDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override public File getCacheDirectory() {
                // Android returns null here when external storage is unavailable, so the internal
                // cache directory is tried next.
                File cacheDirectory = context.getExternalCacheDir();
                if (cacheDirectory == null) {
                    cacheDirectory = context.getCacheDir();
                }

                if (cacheDirectory == null) {
                    // With neither directory available, null is handed to DiskLruCacheFactory.
                    return null;
                }

                // A null name puts the cache directly in the cache directory instead of a
                // subfolder.
                if (diskCacheName != null) {
                    return new File(cacheDirectory, diskCacheName);
                }

                return cacheDirectory;
            }
        }, diskCacheSize);
    }
}
