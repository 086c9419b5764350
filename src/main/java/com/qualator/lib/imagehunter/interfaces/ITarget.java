/*
 * Lifecycle callbacks for a load destination typed by its resource R: a start with placeholder,
 * the ready resource, a failure with error drawable, and a clear with placeholder.
 */
package com.qualator.lib.imagehunter.interfaces;

import android.graphics.drawable.Drawable;

import com.android.internal.util.Predicate;

public interface ITarget<R> {
    boolean CLASS_READY = initClass();

    static boolean initClass() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onLoadStarted(Object source, Drawable placeholder);

    void onResourceReady(Object source, R resource);

    void onLoadFailed(Object source, Drawable errorDrawable);

    void onLoadCleared(Object source, Drawable placeholder);
}
