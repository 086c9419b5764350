package com.fenvolin.android.lib;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.fenvolin.lib.im.image.ImageLoadConfig;

/**
 * The postprocessor of one IM image: its name keys the processed image by uri and size in
 * Fresco's cache.
 */
class FrescoPostprocessor extends BasePostprocessor {
    private final ImageLoadConfig config;

    FrescoPostprocessor(FrescoLoaderUtil loader, ImageLoadConfig config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return "FrescoPostprocessor:" + config.uri + ":" + config.width + "x" + config.height;
    }
}
