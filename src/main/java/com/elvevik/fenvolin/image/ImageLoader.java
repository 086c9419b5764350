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

    /** Fetches url into a bitmap (through the memory and disk caches) and reports it to listener. */
    public static void loadImage(String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, listener);
    }

    /**
     * Downloads url into the disk cache and reports the file to listener with the caller's id;
     * namespace names the cache the caller wants (unused).
     */
    public static void loadImage(android.content.Context context, String namespace, final String url,
                                 final ImageDownLoaderListener listener, final int id) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url,
                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap bitmap) {
                        java.io.File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                                .getDiskCache().get(imageUri);
                        if (file != null && file.exists()) {
                            listener.onImageLoadComplete(id, url, file.getAbsolutePath());
                        } else {
                            listener.onImageLoadError();
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, android.view.View view,
                                                com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                        listener.onImageLoadError();
                    }
                });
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
