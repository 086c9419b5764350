package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.bumptech.glide.c.a_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;

/**
 * 自定义Glide的配置模块
 */
public class CustomGlideModule implements a_2 {

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Passes a GlideHunterCacheDiskCacheFactory built from this context to the builder.
     */
    @Override
    public void a(Context context, c_2 builder) {
        builder.a(new GlideHunterCacheDiskCacheFactory(context));
    }

    /**
     * Intentionally empty: nothing is added to the registry.
     */
    @Override
    public void a(Context context, e_2 registry) {

    }
}
