package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.b.b;

import java.io.File;

public class FileTargetWrapper extends BaseViewTargetWrapper<ImageView,File> {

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
            target.onLoadStarted(model, placeholder);
        }
    }

    /**
     * Passes the loaded {@link File} on to the target.
     *
     * @param resource {@inheritDoc}
     */
    @Override
    public void a(Object model, File resource, b<? super File> transition) {
        // The file goes only to the target. The view is left unchanged.
        if(target!=null){
            target.onResourceReady(model, resource);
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
}
