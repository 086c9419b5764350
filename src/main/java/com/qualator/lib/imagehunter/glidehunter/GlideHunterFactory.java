/*
 * An IHunterFactory for ImageHunter.init that builds a new GlideHunter on every call, so no two
 * callers share source or option state.
 */
package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.internal.util.Predicate;
import com.qualator.lib.imagehunter.interfaces.IHunter;
import com.qualator.lib.imagehunter.interfaces.IHunterFactory;

/**
 * 基于Glide实现的Hunter的工厂类
 */

public class GlideHunterFactory implements IHunterFactory {

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public IHunter with(Context context) {
        // A new hunter each time, so placeholders set by one caller never leak into another
        // caller's requests.
        return new GlideHunter(context);
    }

    @Override
    public IHunter with(FragmentActivity activity) {
        return new GlideHunter(activity);
    }
}
