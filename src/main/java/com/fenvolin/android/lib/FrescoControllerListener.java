/*
 * Passes Fresco's controller events on to the IM ImageLoadCallback. When the final image is set it
 * reports success, and on failure it reports the throwable, each time with the uri given at
 * construction rather than Fresco's id. A null callback makes both events do nothing.
 */
package com.fenvolin.android.lib;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.fenvolin.lib.im.image.ImageLoadCallback;

/**
 * Tells the IM image callback when the image of a uri is shown or failed.
 */
class FrescoControllerListener extends BaseControllerListener<ImageInfo> {
    private final String uri;
    private final ImageLoadCallback callback;

    FrescoControllerListener(String uri, ImageLoadCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        if (callback != null) {
            callback.onSuccess(uri);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (callback != null) {
            callback.onFailure(uri, throwable);
        }
    }
}
