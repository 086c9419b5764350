/*
 * Abstract base for image load targets that keeps the ImageView they render into and leaves every
 * ITarget callback to subclasses.
 */
package com.qualator.lib.imagehunter.impl;

import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.qualator.lib.imagehunter.interfaces.ITarget;

public abstract class BaseViewTarget<V extends ImageView,R> implements ITarget<R> {

    protected final V view;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BaseViewTarget(V view) {
        this.view = view;
    }
}
