/*
 * Static helpers that load images into a KDImageView and read or clear Fresco's main disk cache.
 * The loadImage overloads fill in defaults and pass down to loadImageFitLayout, which picks the
 * target size and aspect ratio and then hands the URL to the view. The cache helpers go through
 * Fresco's image pipeline factory, so Fresco must be initialized before they are called.
 */
package com.elvevik.fenvolin.imagefetcher;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.elvevik.fenvolin.view.KDImageView;
import com.qualator.hack.Hack;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qualator.wdimage.imagelib.fetch.CallbackFetcher;
import com.qualator.wdimage.imagelib.fetch.RequestFactory;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageFetcher {

    private final static Executor executor = Executors.newFixedThreadPool(3);

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void loadImage(KDImageView imageView, String url) {
        // Both sides 0 means the layout params must supply a size, or NoSizeException is thrown
        // for a non-empty url.
        loadImageWithSize(imageView, url, 0);
    }

    public static void loadImageWithSize(KDImageView imageView, String url, int size) {
        loadImageWithRatio(imageView, url, size, size, 1.0F);
    }

    public static void loadImageWithRatio(KDImageView imageView, String url, int width, int height, float ratio) {
        loadImageFitLayout(imageView, url, width, height, ratio, true);
    }

    public static void loadImageFitLayout(KDImageView imageView, String url, int width, int height, float ratio,
                                           boolean fitLayout) {

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Layout params win when either side is positive: width 300 and height -2 (wrap_content)
        // are passed on as 300 and -2, replacing the caller's values when fitLayout is set.
        if (params != null && (params.width > 0 || params.height > 0)) {
            if (fitLayout) {
                width = params.width;
                height = params.height;
            }
        } else {
            // Only reached when the params are null or neither side is positive; an empty url
            // still passes with 0 x 0.
            if (width == 0 && height == 0 && !TextUtils.isEmpty(url)) {
                throw new NoSizeException();
            }
        }
        imageView.setAspectRatio(ratio);
        imageView.loadImage(url, width, height);
    }

    public static String getCachedImagePath(String url, int size) {
        Uri imageUri = Uri.parse(url);
        // Only the encoded cache key derived from this request is used; nothing is fetched here.
        ImageRequest request = RequestFactory.buildRequest(imageUri, ImageRequest.RequestLevel.FULL_FETCH, Priority.HIGH,
                new ResizeOptions(size, size), true, null);
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null));
        // A cache miss gives null, which fails instanceof, so null means either a miss or a
        // resource not backed by a file.
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile().getPath() : null;
    }

    public static void prefetchImage(String url, ImageLoadListener resultProcessor) {
        // Results reach resultProcessor through the CallbackFetcher behavior; nothing is returned
        // here.
        WdFetcherBuilder.of(Uri.parse(url)).setBehavior(new CallbackFetcher()).setCallback(resultProcessor).build().dispatch();
    }

    // 清除图片磁盘缓存
    public static void clearDiskCache() {
        Fresco.getImagePipelineFactory().getMainFileCache().clearAll();
    }

    /**
     * 获取图片磁盘缓存空间大小
     * @return 缓存大小（字节）
     */
    public static long getDiskCacheSize() {
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }

    /**
     * Unchecked; loadImageFitLayout throws it when neither the layout nor the caller gives a size.
     */
    public static class NoSizeException extends RuntimeException {
        static {
            // never executed; only keeps a reference to Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public NoSizeException() {
            super("no size found for imageview");
        }
    }
}
