/*
 * Contract for a step that takes a source Bitmap plus a target width and height and returns the
 * resulting Bitmap.
 */
package com.qualator.lib.imagehunter.interfaces;

import android.graphics.Bitmap;

import com.android.internal.util.Predicate;

public interface ITransformation {
    boolean CLASS_READY = initClass();

    static boolean initClass() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    Bitmap transform(Bitmap source, int width, int height);
}
