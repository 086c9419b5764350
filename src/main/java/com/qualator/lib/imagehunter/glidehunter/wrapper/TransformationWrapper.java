/*
 * Adapts an ITransformation to Glide's BitmapTransformation and returns the input bitmap unchanged
 * when none was given. Equality, hash code and disk-cache key depend only on the concrete class.
 * Two instances of the same class wrapping different ITransformations therefore count as the same
 * transformation to Glide and share cached results.
 */
package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.android.internal.util.Predicate;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qualator.lib.imagehunter.interfaces.ITransformation;

import java.security.MessageDigest;

/**
 * 根据实际情况将命令模式的转换器的成员变量ITransformation转换成Glide的转换器Transformation
 */

public class TransformationWrapper extends BitmapTransformation {
    /**
     * Fixed bytes fed to every digest, followed by the concrete class name.
     */
    private static final byte[] idBytes = "com.qualator.lib.imagehunter.glide.wrapper.TransformationWrapper".getBytes(CHARSET);
    private ITransformation transformation;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The wrapped transformation gets only the bitmap and the target size Glide passes in; the
        // pool is not handed on.
        return transformation != null ? transformation.transform(toTransform, outWidth, outHeight)
                : toTransform;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match: a subclass instance never equals a base-class instance, and the
        // wrapped ITransformation is not compared.
        if (o != null && o.getClass() == getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The class name is appended so each subclass gets its own disk-cache key, consistent with
        // equals and hashCode.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

    /**
     * Glide 4.8's BitmapTransformation takes no Context.
     */
    protected TransformationWrapper(ITransformation transformation) {
        super();
        this.transformation = transformation;
    }
}
