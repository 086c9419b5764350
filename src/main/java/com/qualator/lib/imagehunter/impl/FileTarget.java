/*
 * File-typed ITarget for loads whose result is a file rather than a decoded image; its callbacks
 * take no action and its view is null.
 */
package com.qualator.lib.imagehunter.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;

import java.io.File;

public class FileTarget extends BaseViewTarget<ImageView,File> {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public FileTarget() {
        super(null);
    }

    @Override
    public void onLoadStarted(Object source, Drawable placeholder) {

    }

    /**
     * Receives the resource as a File, matching the File type argument, not as a Bitmap or
     * Drawable.
     */
    @Override
    public void onResourceReady(Object source, File file) {

    }

    @Override
    public void onLoadFailed(Object source, Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Object source, Drawable placeholder) {

    }
}
