package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.transition.Transition;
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
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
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
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Keeps the latest resource only if it is Animatable, replacing any earlier one, so onStart()
        // and onStop() act on the current drawable.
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
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if(target!=null){
            target.onLoadFailed(model, errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if(target!=null){
            target.onLoadCleared(model, placeholder);
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
