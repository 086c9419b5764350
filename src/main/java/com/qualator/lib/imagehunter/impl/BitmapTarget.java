/*
 * Bitmap-typed ITarget whose four load callbacks take no action, so a bitmap delivered here has no
 * visible effect.
 */
package com.qualator.lib.imagehunter.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;

public class BitmapTarget extends BaseViewTarget<ImageView, Bitmap> {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Passes null as the view, so the inherited view field stays null for every instance built
     * this way.
     */
    public BitmapTarget(){
        super(null);
    }

    @Override
    public void onLoadStarted(Object source, Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object source, Bitmap bitmap) {

    }

    @Override
    public void onLoadFailed(Object source, Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Object source, Drawable placeholder) {

    }
}
