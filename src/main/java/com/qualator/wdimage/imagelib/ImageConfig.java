/*
 * Immutable set of start-up options for the image library, created only through its Builder and
 * read by ImageComponent.init. The Builder starts from defaults: RGB_565 pixels, directory "wd",
 * disk-cache limits of 80, 20 and 4 MB, debug off, an empty image format, and URL formatting and
 * traffic saving on. build copies every value into a new config.
 */
package com.qualator.wdimage.imagelib;

import android.graphics.Bitmap;

import com.android.internal.util.Predicate;

/**
 * *****************************************************************
 * <p>
 * 文件作用 : 定义Image组件的初始化全局配置
 * ******************************************************************
 */
public class ImageConfig {

    private final Bitmap.Config pixelConfig;
    private final String diskCacheDir;
    private final int maxDiskCacheSize;
    private int maxDiskCacheSizeOnLowDiskSpace;
    private int maxDiskCacheSizeOnVeryLowDiskSpace;
    private final boolean debug;       // 是否debug模式
    private final String imgFormat;     // 图片格式
    private final boolean urlFormat;   // 是否自定义第三方url格式
    private final boolean trafficSave; // 是否需要节省用户流量

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Values are copied at build time, so later changes to the same Builder do not affect configs
     * already built.
     */
    private ImageConfig(Builder builder) {
        this.pixelConfig = builder.pixelConfig;
        this.diskCacheDir = builder.diskCacheDir;
        this.maxDiskCacheSize = builder.maxDiskCacheSize;
        this.maxDiskCacheSizeOnLowDiskSpace = builder.maxDiskCacheSizeOnLowDiskSpace;
        this.maxDiskCacheSizeOnVeryLowDiskSpace = builder.maxDiskCacheSizeOnVeryLowDiskSpace;
        this.debug = builder.debug;
        this.imgFormat = builder.imgFormat;
        this.urlFormat = builder.urlFormat;
        this.trafficSave = builder.trafficSave;
    }

    public Bitmap.Config getPixelConfig() {
        return pixelConfig;
    }

    public String getDiskCacheDir() {
        return diskCacheDir;
    }

    public int getMaxDiskCacheSize() {
        return maxDiskCacheSize;
    }

    public int getMaxDiskCacheSizeOnLowDiskSpace() {
        return maxDiskCacheSizeOnLowDiskSpace;
    }

    public int getMaxDiskCacheSizeOnVeryLowDiskSpace() {
        return maxDiskCacheSizeOnVeryLowDiskSpace;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public boolean isUrlFormat() {
        return urlFormat;
    }

    public boolean isTrafficSave() {
        return trafficSave;
    }


    /**
     * 获得ImageConfig.Builder,使用默认设置的配置
     *
     * @return ImageConfig Builder
     */
    public static Builder newBuilder() {
        // Each call returns a fresh Builder with every default reset, so builders are not shared.
        return new Builder();
    }


    public static class Builder {
        /**
         * RGB_565 stores two bytes per pixel with no alpha channel, half the memory of ARGB_8888.
         */
        private Bitmap.Config pixelConfig = Bitmap.Config.RGB_565;
        private String diskCacheDir = "wd";
        /**
         * Cache limits are in megabytes, and ImageComponent multiplies them by 1024 * 1024. The
         * three tiers apply at normal, low and very low free disk space.
         */
        private int maxDiskCacheSize = 80;
        private int maxDiskCacheSizeOnLowDiskSpace = 20;
        private int maxDiskCacheSizeOnVeryLowDiskSpace = 4;
        private boolean debug = false;
        private String imgFormat = "";             // 图片格式
        private boolean urlFormat = true; //自定义第三方url格式
        private boolean reserved = false;          // 保留字段
        private boolean trafficSave = true;      // 是否需要节省用户流量

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        private Builder() {
        }


        /**
         * Setters exist only for debug, image format, URL format and traffic saving, so pixel
         * config, cache directory and cache limits keep the defaults above.
         */
        public Builder setDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        /**
         * 图片格式
         *
         * @param imgFormat 图片格式
         * @return ImageConfig Builder
         */
        public Builder setImgFormat(String imgFormat) {
            this.imgFormat = imgFormat;
            return this;
        }

        /**
         * 使用第三方url
         *
         * @param isUrlFormat true：是，false：否
         * @return ImageConfig Builder
         */
        public Builder setUrlFormat(boolean isUrlFormat) {
            this.urlFormat = isUrlFormat;
            return this;
        }

        /**
         * 是否开启流量保护
         */
        public Builder setTrafficSave(boolean trafficSaveEnable) {
            this.trafficSave = trafficSaveEnable;
            return this;
        }

        /**
         * Can be called more than once; each call yields an independent config from the current
         * values.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
