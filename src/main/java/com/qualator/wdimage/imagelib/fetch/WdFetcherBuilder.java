/*
 * Mutable, chainable builder that collects everything a WdFetcher needs: the image URI, a
 * FetchBehavior, the target view or listener, request options and URL parameters. Instances come
 * only from of or ofResource. The constructor fills defaults (auto-rotate on, high priority, full
 * fetch) and copies the image format and URL-format flag from ImageComponent. build copies the
 * current state into a new WdFetcher, and the getters serve that constructor.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.net.Uri;

import com.android.internal.util.Predicate;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

/**
 * WdFetcher的Builder
 */
public class WdFetcherBuilder {

    // 处理方式
    private FetchBehavior behavior;
    // 图片url地址
    private Uri imgUri;
    // 是否自动旋转(图片)
    private boolean autoRotateEnabled;
    // 优先级,默认为高
    private Priority priority;
    // 请求的最低级别(影响图片的获取来源)
    private ImageRequest.RequestLevel requestLevel;
    // drawee view
    private DraweeView draweeView;
    // 回调listener
    private ImageLoadListener callback;
    // 图片重处理
    private Postprocessor postprocessor;
    // listener
    private ControllerListener controllerListener;

    // 宽
    private int width;
    // 高
    private int height;
    // 压缩质量
    private int compressQuality;
    // 采样密度
    private int sampleDensity;
    // 水印颜色
    private int tagColor;
    // 水印文字
    private String tagText;
    // 缩放比例
    private int zoom;
    // 图片格式
    private String imgFormat;
    // 是否需要自定义第三方url格式
    private boolean urlFormatEnabled;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private WdFetcherBuilder() {
        autoRotateEnabled = true;
        priority = Priority.HIGH;
        requestLevel = ImageRequest.RequestLevel.FULL_FETCH;
        // These are copied now, not read at build time, so a later ImageComponent.setImgFormat or
        // setUrlFormat does not change this builder. Before ImageComponent.init, the values are
        // null and false.
        imgFormat = ImageComponent.getInstance().getImgFormat();
        urlFormatEnabled = ImageComponent.getInstance().isUrlFormat();
    }

    /**
     * 获取Fetcher
     *
     * @param uri 图片uri
     */
    public static WdFetcherBuilder of(Uri uri) {
        // Each call starts from fresh defaults, so builders are not shared between fetches.
        return new WdFetcherBuilder().setImgUri(uri);
    }

    /**
     * 获取Fetcher，用于res图片uri
     *
     * @param resId 资源id
     */
    public static WdFetcherBuilder ofResource(int resId) {
        // Builds a URI with Fresco's local resource scheme and the decimal resource id as its
        // path, so a fetcher's non-network branch loads the image from app resources.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(resId))
                .build();
        return of(uri);
    }


    /**
     * Required before build().dispatch(). Pair CallbackFetcher with setCallback, or ViewFetcher
     * with setDraweeView, since each strategy needs its own target.
     */
    public WdFetcherBuilder setBehavior(FetchBehavior behavior) {
        this.behavior = behavior;
        return this;
    }

    public WdFetcherBuilder setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
        return this;
    }

    /**
     * Width and height feed both the URL parameters and decode-time resizing; resizing needs both
     * to be positive.
     */
    public WdFetcherBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public WdFetcherBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public WdFetcherBuilder setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public WdFetcherBuilder setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
        return this;
    }

    public WdFetcherBuilder setDraweeView(DraweeView draweeView) {
        this.draweeView = draweeView;
        return this;
    }

    public WdFetcherBuilder setCallback(ImageLoadListener callback) {
        this.callback = callback;
        return this;
    }

    public WdFetcherBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public WdFetcherBuilder setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public FetchBehavior getBehavior() {
        return behavior;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    /**
     * Sample density, tag color, tag text and zoom have no setters here, so they stay 0 or null in
     * the built fetcher.
     */
    public int getSampleDensity() {
        return sampleDensity;
    }

    public int getTagColor() {
        return tagColor;
    }

    public String getTagText() {
        return tagText;
    }

    public int getZoom() {
        return zoom;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public DraweeView getDraweeView() {
        return draweeView;
    }

    public ImageLoadListener getCallback() {
        return callback;
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public Priority getPriority() {
        return priority;
    }

    public ImageRequest.RequestLevel getRequestLevel() {
        return requestLevel;
    }

    /**
     * 是否自定义第三方url
     *
     * @return true:是
     */
    @Deprecated
    public boolean isUrlFormat() {
        // Deprecated, yet WdFetcher still reads it to fill ImgUrlFormat's flag.
        return urlFormatEnabled;
    }

    public Postprocessor getPostprocessor() {
        return postprocessor;
    }

    public ControllerListener getControllerListener() {
        return controllerListener;
    }

    /**
     * May be called repeatedly; each call makes an independent WdFetcher from the current values.
     */
    public WdFetcher build() {
        return new WdFetcher(this);
    }
}
