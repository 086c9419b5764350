package com.elvevik.fenvolin.image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows images of the older version: drawee views (MMImgeView and its kinds) load through Fresco,
 * plain image views through Universal Image Loader (set up by MaiApplication).
 */
public class ImageLoader {

    /** Shows url ("http…", "file://…" or "res:///id") in view; an empty url clears the view. */
    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    /** Shows url with the view's width / height fixed to aspectRatio. */
    public static void loadImage(SimpleDraweeView view, String url, float aspectRatio) {
        view.setAspectRatio(aspectRatio);
        load(view, url);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    public static void displayImage(SimpleDraweeView view, String url, float aspectRatio) {
        loadImage(view, url, aspectRatio);
    }

    /** Shows url in a plain image view; namespace names the cache the caller wants (unused). */
    public static void loadImage(String namespace, String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    /** Empties the image caches (memory and disk) of Universal Image Loader. */
    public static void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }

    /** Bytes the disk cache of Universal Image Loader holds. */
    public static long getCacheSize() {
        java.io.File dir = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory();
        long size = 0;
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                size += file.length();
            }
        }
        return size;
    }
}
