package com.fenvolin.lib.im.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The thumbnail of the preview: shown as soon as it is there; then (or when it fails) the full
 * image is loaded.
 */
class ImageLoadListener extends SimpleImageLoadingListener {
    private final IMImgMsgPreviewActivity activity;

    ImageLoadListener(IMImgMsgPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.showBitmap(loadedImage);
        activity.saveImage();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.saveImage();
    }
}
