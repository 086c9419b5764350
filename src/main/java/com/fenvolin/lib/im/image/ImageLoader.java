package com.fenvolin.lib.im.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader the host app gives the IM module (see {@link ImageLoaderManager}): it makes the
 * image views and fills them.
 */
public abstract class ImageLoader {
    public abstract ImageView createImageView(Context context);

    public abstract void displayImage(ImageView imageView, ImageLoadConfig config, ImageLoadCallback callback);

    public abstract void clearCache();
}
