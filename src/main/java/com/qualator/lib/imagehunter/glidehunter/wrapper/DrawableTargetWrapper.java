package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.b.b;
import com.qualator.lib.imagehunter.impl.BaseViewTarget;

/**
 * 对DrawableTarget的的包装
 */

public class DrawableTargetWrapper extends BaseViewTargetWrapper<ImageView,Drawable> {
    private Animatable animatable;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void b(Object model, Drawable placeholder) {
        super.b(model, placeholder);
        if(target!=null){
            ((BaseViewTarget)target).onLoadStarted(model, placeholder);
        }
    }

    /**
     * Remembers the resource if it is an {@link Animatable} and passes it on to the target.
     *
     * @param resource {@inheritDoc}
     * @param transition {@inheritDoc}
     */
    @Override
    public void a(Object model, Drawable resource, b<? super Drawable> transition) {
        // Keeps the latest resource only if it is Animatable, replacing any earlier one, so d()
        // and e() act on the current drawable.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
        } else {
            animatable = null;
        }
        // The superclass is not called here. The resource reaches only the target.
        if(target!=null){
            ((BaseViewTarget)target).onResourceReady(model, resource);
        }
    }


    @Override
    public void c(Object model, Drawable errorDrawable) {
        super.c(model, errorDrawable);
        if(target!=null){
            target.onLoadFailed(model, errorDrawable);
        }
    }

    @Override
    public void a(Object model, Drawable placeholder) {
        super.a(model, placeholder);
        if(target!=null){
            target.onLoadCleared(model, placeholder);
        }
    }

    @Override
    public void d() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void e() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
