/*
 * ITarget built on the raw BaseViewTarget type, so the loaded resource arrives as Object and is
 * forwarded to showDrawable as a Drawable.
 */
package com.qualator.lib.imagehunter.impl;

import android.graphics.drawable.Drawable;

import com.android.internal.util.Predicate;

public class DrawableTarget extends BaseViewTarget {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DrawableTarget() {
        super(null);
    }

    @Override
    public void onLoadStarted(Object source, Drawable placeholder) {

    }

    /**
     * The cast is unchecked, so any resource that is not a Drawable throws ClassCastException here
     * before showDrawable runs.
     */
    @Override
    public void onResourceReady(Object source, Object drawable) {
        showDrawable(source, (Drawable) drawable);
    }

    public void showDrawable(Object source, Drawable drawable) {

    }

    @Override
    public void onLoadFailed(Object source, Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Object source, Drawable placeholder) {

    }
}
