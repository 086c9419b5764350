/*
 * Overrides only the failure event. It writes a warning under the tag FrescoLoaderUtil with the
 * request's source uri and the throwable; the other request events keep the base listener's empty
 * methods.
 */
package com.fenvolin.android.lib;

import android.util.Log;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Logs the image requests that fail.
 */
class FrescoRequestListener extends BaseRequestListener {

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        Log.w("FrescoLoaderUtil", "load failed: " + request.getSourceUri(), throwable);
    }
}
