/*
 * A target for File loads. Start, failure and clear callbacks run the base class's view handling
 * first, then go to the BaseViewTarget with the stored model; the loaded File is only forwarded.
 */
package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class FileTargetWrapper extends BaseViewTargetWrapper<ImageView,File> {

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

    /**
     * Passes the loaded {@link File} on to the target.
     *
     * @param resource {@inheritDoc}
     */
    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // No view update happens here; the BaseViewTarget decides what to do with the File.
        if(target!=null){
            target.onResourceReady(model, resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The base class shows the error drawable on the view, if any, before the target hears of
        // the failure.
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
