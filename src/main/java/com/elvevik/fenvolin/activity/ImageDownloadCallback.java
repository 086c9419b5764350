/*
 * Forwards the outcome of an image load to ShareActivity's handler as message what 0, carrying the
 * bitmap or null.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hands ShareActivity's downloaded image to its handler; a failed download shares without it.
 */
class ImageDownloadCallback extends SimpleImageLoadingListener {
    private final ShareActivity activity;

    ImageDownloadCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Posting through the handler moves the result onto the handler's thread; the bitmap
        // travels in obj.
        activity.handler.obtainMessage(0, loadedImage).sendToTarget();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A null obj with the same what 0 is how the handler learns that the load failed.
        activity.handler.obtainMessage(0, null).sendToTarget();
    }
}
