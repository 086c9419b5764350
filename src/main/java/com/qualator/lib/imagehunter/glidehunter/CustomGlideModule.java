/*
 * A Glide module that changes only the disk cache, putting a GlideHunterCacheDiskCacheFactory in
 * its place. registerComponents adds nothing, so Glide's default components stay in use.
 */
package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

/**
 * 自定义Glide的配置模块
 */
public class CustomGlideModule implements GlideModule {

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The single-argument constructor gives a 250 MB cache named image_manager_disk_cache, in
        // the external cache directory or the internal one.
        builder.setDiskCache(new GlideHunterCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
