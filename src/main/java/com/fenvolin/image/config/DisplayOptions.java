package com.fenvolin.image.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loading options of the app's screens (Universal Image Loader).
 */
public class DisplayOptions {
    /** Any image: cached in memory and on disk, decoded to the view's size. */
    public static final DisplayImageOptions DEFAULT = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    /** Covers and avatars: as DEFAULT, decoded exactly to the view's size. */
    public static final DisplayImageOptions cover = new DisplayImageOptions.Builder()
            .cloneFrom(DEFAULT).imageScaleType(ImageScaleType.EXACTLY).build();

    /** Small thumbnails: as DEFAULT, in the smaller RGB_565 format. */
    public static final DisplayImageOptions thumb = new DisplayImageOptions.Builder()
            .cloneFrom(DEFAULT).bitmapConfig(Bitmap.Config.RGB_565).build();
}
