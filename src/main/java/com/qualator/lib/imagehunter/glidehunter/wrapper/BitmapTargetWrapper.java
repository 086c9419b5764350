/*
 * A target for Bitmap loads. Each load callback first runs the base class's view handling, then
 * goes to the BaseViewTarget with the stored model.
 */
package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTargetWrapper extends BaseViewTargetWrapper<ImageView,Bitmap> {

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
            target.onLoadStarted(model, placeholder);
        }
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The base class does nothing for a ready resource, so the bitmap reaches the view only if
        // the BaseViewTarget puts it there.
        if(target!=null){
            target.onResourceReady(model, resource);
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
}
