// Stand-in for com.image.loader.core.ImageLoader (no registry serves it under this name): the
// image loader with Universal Image Loader's shape, a() = getInstance() and a(url, view, options) =
// displayImage. It hands on to the served Universal Image Loader.
package com.image.loader.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader a() {
        return INSTANCE;
    }

    public void a(String uri, ImageView imageView, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, imageView, options);
    }
}
