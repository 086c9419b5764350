/*
 * Image loader listener for the full-size preview image: it shows the loading view while the load
 * runs. On success it shows the bitmap, keeps it in bitmap and sets loaded.
 */
package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads the full image of the preview: shows the loading view meanwhile, then the image, and keeps
 * the bitmap for saving.
 */
class LoadingController implements ImageLoadingListener {
    private final ImageView imageView;
    private final View loadingView;
    /**
     * Set only on success and never cleared, so a failure or cancel leaves it false.
     */
    private boolean loaded;
    /**
     * Null until a load succeeds; SaveImageTask reads it.
     */
    Bitmap bitmap;

    LoadingController(ImageView imageView, View loadingView) {
        this.imageView = imageView;
        this.loadingView = loadingView;
    }

    boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure and cancel hide the loading view without changing the image or the loaded flag.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        bitmap = loadedImage;
        loaded = true;
        loadingView.setVisibility(View.GONE);
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        loadingView.setVisibility(View.GONE);
    }
}
