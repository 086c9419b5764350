package com.elvevik.fenvolin.d;

import android.graphics.Bitmap;

/** Told how loading an image by its uri ended. */
public interface ImageLoadListener {

    void onImageLoaded(String uri, Bitmap bitmap);

    void onImageError(String uri);

    void onImageCancel(String uri);
}
