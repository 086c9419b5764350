package com.fenvolin.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Image url helpers: the url-encoded form of an image url (as share contents carry it), and the
 * bitmap the image loader (Universal Image Loader) already holds for an url.
 */
public class EncodeUtil {

    /** The url, url-encoded; "" for null. */
    public static String encode(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** The image of url from the loader's memory cache, else its disk cache; null when not loaded. */
    public static Bitmap getCachedBitmap(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (url == null || !loader.isInited()) {
            return null;
        }
        List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
        if (!cached.isEmpty()) {
            return cached.get(0);
        }
        File file = DiskCacheUtils.findInCache(url, loader.getDiskCache());
        return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
