package com.fenvolin.lib.im.image;

import com.facebook.imagepipeline.listener.RequestListener;

/**
 * Holds the image loader the host app set up for the IM module, and the listener of its image
 * requests.
 */
public class ImageLoaderManager {
    private static ImageLoader loader;
    private static RequestListener requestListener;

    public static void init(ImageLoader imageLoader, RequestListener listener) {
        loader = imageLoader;
        requestListener = listener;
    }

    public static ImageLoader getLoader() {
        return loader;
    }

    public static RequestListener getRequestListener() {
        return requestListener;
    }
}
