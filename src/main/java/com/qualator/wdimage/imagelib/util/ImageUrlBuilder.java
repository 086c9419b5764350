/*
 * Builds a sized image URL from an existing one. Scheme, host, path and fragment are kept, and the
 * path's extension is rewritten to the requested format. The url's own w and h are replaced by a
 * size tier, or by the exact values when cropping. The url's cp (unless a tag is present), sd and
 * zm params are dropped. The builder's own extra params are added last. Setters only record state
 * and return this for chaining, and build reads all of it.
 */
package com.qualator.wdimage.imagelib.util;

import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片Url拼接工具类，图片尺寸分档:800、640、500、400、300、256、200、160、120、100、80、40
 * 未设置裁剪时，设置的宽高取最接近的一档，距离相同时取较大的一档
 */
public class ImageUrlBuilder {

    private static final int[] sizes = new int[]{800, 640, 500, 400, 300, 256, 200, 160, 120, 100, 80, 40};
    private static final String[] formats = new String[]{"jpg", "png", "webp", "jpeg", "bmp"};
    /**
     * replaceExtension only rewrites to these extensions; any other format leaves the path
     * unchanged.
     */
    public static final HashSet<String> supportedFormats = new HashSet<String>(5) {
        {
            for (String format : formats) {
                add(format);
            }
        }
    };

    private String url;
    private int width;
    private int height;
    private boolean cropToFit;
    private String format;

    /**
     * Params set through the builder methods; build adds them last, so they override same-named
     * params taken from the url.
     */
    private SimpleArrayMap<String, String> extraParams = new SimpleArrayMap<String, String>(8);

    public ImageUrlBuilder(String url) {
        this.url = url;
    }

    /**
     * 返回最为接近的图片尺寸档位，尺寸不大于0时返回0
     */
    private int nearestSize(int size) {
        // Values of 0 or less return 0, so no size is sent. Anything above 800 maps to 800.
        // Example: 700 gives 640. When two tiers are equally close, the larger one found later
        // wins, so 450 gives 500.
        int nearest = 0;
        if (size > 0) {
            nearest = sizes[0];
            for (int index = sizes.length - 1; index >= 0; index--) {
                int tier = sizes[index];
                if (Math.abs(tier - size) <= Math.abs(nearest - size)) {
                    nearest = tier;
                }
            }
        }
        return nearest;
    }

    public ImageUrlBuilder setFormat(String format) {
        this.format = format;
        return this;
    }

    public ImageUrlBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageUrlBuilder setCrop() {
        this.cropToFit = true;
        this.extraParams.put("cp", "1");
        return this;
    }

    public ImageUrlBuilder enableSharpen() {
        this.extraParams.put("sd", "1");
        return this;
    }

    public ImageUrlBuilder setZoom(int zoom) {
        this.extraParams.put("zm", zoom + "");
        return this;
    }

    public ImageUrlBuilder setTag(int color, String tag) {
        // color must be 0 to 3 and tag non-empty, otherwise nothing is set; color 2 and tag "a"
        // give tag=2_a.
        if (color >= 0 && color < 4 && !TextUtils.isEmpty(tag)) {
            this.extraParams.put("tag", String.valueOf(color) + "_" + tag);
        }
        return this;
    }

    /**
     * 组装最终的拼接结果
     */
    public String build() {
        // An empty or null url gives null instead of a URL.
        if (TextUtils.isEmpty(url)) return null;

        String path = UrlParser.getPath(url);
        SimpleArrayMap<String, String> params = UrlParser.getParams(url);

        //参数为cp 并且没有tag 则丢弃cp
        if (params != null && params.size() > 0) {
            if (params.containsKey("cp") && !params.containsKey("tag")) params.remove("cp");
            if (params.containsKey("sd")) params.remove("sd");
            if (params.containsKey("zm")) params.remove("zm");
        }

        // With no format set, the path is returned unchanged.
        String newPath = replaceExtension(path, format);

        SimpleArrayMap<String, String> newParam;

        if (!this.cropToFit) {
            //通用处理单张图参数
            width = nearestSize(width);
            height = nearestSize(height);
            newParam = buildParams(params, width, height, false);
        } else {
            // 如果设置了裁剪，则宽高按设置的原值传入
            newParam = buildParams(params, width, height, true);
        }

        if (CollectionUtils.isEmpty(newParam)) {
            newParam = new SimpleArrayMap<>(8);
        }

        newParam.putAll(extraParams);

        String host = UrlParser.getHost(url);
        String fragment = UrlParser.getFragmentPath(url);
        String scheme = UrlParser.getScheme(url);

        return UrlParser.buildUrl(scheme, host, newPath, newParam, fragment);
    }

    /**
     * 根据传入的参数，生成最终的params
     */
    private SimpleArrayMap<String, String> buildParams(SimpleArrayMap<String,
            String> param, int width, int height, boolean isCp) {
        SimpleArrayMap<String, String> newParam = new SimpleArrayMap<>(8);
        // Without crop, both w and h get the larger side; with crop, the given width and height
        // are sent as they are.
        int optionSize = Math.max(width, height);

        if (optionSize > 0) {
            newParam.put("h", isCp ? String.valueOf(height) : String.valueOf(optionSize));
            // The old w and h are removed from the caller's map so the putAll below cannot
            // overwrite the new values; when both sizes are 0 or less, the url's own w and h are
            // kept.
            param.remove("h");
            newParam.put("w", isCp ? String.valueOf(width) : String.valueOf(optionSize));
            param.remove("w");
        }
        if (!CollectionUtils.isEmpty(param)) {
            newParam.putAll(param);
        }
        return newParam;
    }

    public String replaceExtension(String originalPath, String format) {
        // The path is returned unchanged when it or format is empty, when it already ends with
        // format, or when format is not in supportedFormats.
        if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(format) || originalPath.endsWith(format))
            return originalPath;

        if (!ImageUrlBuilder.supportedFormats.contains(format)) return originalPath;

        Pattern p = Pattern.compile("(\\.jpg$|\\.jpg\\.|\\.bmp$|\\.bmp\\.|\\.jpeg$|\\.jpeg\\.|\\.png$|\\.png\\.|\\.webp$|\\.webp\\.)");
        Matcher m = p.matcher(originalPath);

        // Only the first known extension that either ends the path or is followed by a dot is
        // used. At the end, the old extension is kept and the new one appended, so /a/b.png with
        // webp gives /a/b.png.webp. In the middle, everything after that extension is replaced, so
        // /a/b.jpg.webp with png gives /a/b.jpg.png.
        if (m.find()) {
            int end;

            if (m.end() == originalPath.length()) {
                end = m.end();
            } else {
                end = m.end() - 1;
            }

            StringBuilder replaced = new StringBuilder(originalPath.substring(0, end));

            replaced.append(".");
            replaced.append(format);

            originalPath = replaced.toString();
        }

        return originalPath;
    }
}
