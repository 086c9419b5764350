package com.fenvolin.lib.im.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loading options of the IM screens.
 */
public class ImageOptions {
    /** Full-screen preview: cached in memory and on disk, decoded to the screen size. */
    public static final DisplayImageOptions previewOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
}
