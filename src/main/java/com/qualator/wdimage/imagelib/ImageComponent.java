/*
 * Process-wide singleton holding the image library's settings and its shared URL map. init copies
 * an ImageConfig, or a default one, into fields. It then builds a Fresco pipeline that downloads
 * through OkHttp and caches to a named disk directory, and initializes Fresco, so it must run
 * before any fetch. After that, fetchers read the debug flag and record rewritten URLs in the map,
 * and new fetch builders copy the image format and URL-format flag as their defaults.
 */
package com.qualator.wdimage.imagelib;

import android.content.Context;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.fetch.OkHttpImageFetcher;
import com.qualator.wdimage.imagelib.util.CacheDirUtils;
import com.qualator.wdimage.imagelib.util.CacheStatsReporter;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * *****************************************************************
 * 文件作用 : WdImage组件,管理整个WdImage库
 * ******************************************************************
 */
public class ImageComponent {

    private Context appContext;
    /**
     * Maps each URL rewritten by ImageUrlHelper to the original URI string. Both fetchers put
     * entries into it, and getUrlCache hands out this same instance.
     */
    private ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<>(200);
    private boolean debug;
    private String imgFormat;
    private boolean urlFormat;
    private boolean trafficSave;
    private String cacheDirName;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private ImageComponent() {
    }

    // 获得组件单例,需线程安全
    public static ImageComponent getInstance() {
        // Double-checked locking: the unsynchronized check keeps the common path lock-free, and
        // the second check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (ImageComponent.class) {
                if (instance == null) {
                    instance = new ImageComponent();
                }
            }
        }
        return instance;
    }

    /**
     * volatile so that a thread passing the first null check sees a fully constructed instance,
     * not one still being built.
     */
    private static volatile ImageComponent instance = null;

    /**
     * 初始化
     */
    public void init(Context context, ImageConfig wdImageConfig) {
        // Only the application context is kept, so the singleton does not hold on to an Activity;
        // a null context throws before any state changes.
        appContext = Preconditions.checkNotNull(context).getApplicationContext();

        if (null == wdImageConfig) {        // 使用默认配置
            wdImageConfig = ImageConfig.newBuilder().build();
        }

        debug = wdImageConfig.isDebug();
        urlFormat = wdImageConfig.isUrlFormat();
        imgFormat = wdImageConfig.getImgFormat();
        trafficSave = wdImageConfig.isTrafficSave();
        // With the default directory "wd", the cache directory name becomes "wd_image_cache".
        cacheDirName = wdImageConfig.getDiskCacheDir() + "_image_cache";
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);

        // Uses the client VapCore returns when it returns one; otherwise a new OkHttpClient with
        // default settings is used.
        OkHttpClient okHttpClient = VapCore.getInstance().getInnerClient();
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        builder.setNetworkFetcher(new OkHttpImageFetcher(okHttpClient));
        builder.setBitmapsConfig(wdImageConfig.getPixelConfig());

        // Config sizes are in megabytes; the defaults 80, 20 and 4 become 83,886,080, 20,971,520
        // and 4,194,304 bytes.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(CacheDirUtils.getCacheDir(context))
                .setBaseDirectoryName(cacheDirName)
                .setMaxCacheSize(1024 * 1024 * wdImageConfig.getMaxDiskCacheSize())
                .setMaxCacheSizeOnLowDiskSpace(1024 * 1024 * wdImageConfig.getMaxDiskCacheSizeOnLowDiskSpace())
                .setMaxCacheSizeOnVeryLowDiskSpace(1024 * 1024 * wdImageConfig.getMaxDiskCacheSizeOnVeryLowDiskSpace())
                .build();

        builder.setMainDiskCacheConfig(diskCacheConfig);
        builder.setDownsampleEnabled(true);     // 设置采样代替调整大小
        builder.setImageCacheStatsTracker(new CacheStatsReporter());

        logConfig(wdImageConfig);
        Fresco.initialize(context, builder.build());
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isUrlFormat() {
        return urlFormat;
    }

    // 更新是否是用第三方的url
    public void setUrlFormat(boolean isUrlFormat) {
        // WdFetcherBuilder copies this flag when it is constructed, so a change affects only
        // builders created afterwards; fetchers already built keep their value.
        this.urlFormat = isUrlFormat;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    // 更新图片格式
    public void setImgFormat(String imgFormat) {
        // As with the URL-format flag, only builders created after this call pick up the new
        // format.
        this.imgFormat = imgFormat;
    }

    public boolean isTrafficSave() {
        return trafficSave;
    }

    public ConcurrentHashMap<String, String> getUrlCache() {
        return urlCache;
    }

    private void logConfig(ImageConfig wdImageConfig) {
        if (debug)
            Log.d("WdImage", "WDImageComponent init..."
                    + "Config:DiskCacheDir->" + wdImageConfig.getDiskCacheDir()
                    + ",MaxDiskCacheSize->" + wdImageConfig.getMaxDiskCacheSize()
                    + ",MaxDiskCacheSizeOnLowDiskSpace->" + wdImageConfig.getMaxDiskCacheSizeOnLowDiskSpace()
                    + ",MaxDiskCacheSizeOnVeryLowDiskSpace->" + wdImageConfig.getMaxDiskCacheSizeOnVeryLowDiskSpace()
                    + ",BitmapConfig->" + wdImageConfig.getPixelConfig()
                    + ",UrlFormat->" + wdImageConfig.isUrlFormat()
                    + ",ImgFormat->" + wdImageConfig.getImgFormat()
                    + ",IsDebug->" + wdImageConfig.isDebug());
    }
}
