/*
 * Immutable description of one image fetch, built only through WdFetcherBuilder. The constructor
 * copies the builder's values and packs the URL parameters into a fresh ImgUrlFormat. dispatch
 * then hands the whole object to the chosen FetchBehavior, which reads it back through the
 * getters. Width and height have no fields of their own and are served from that ImgUrlFormat.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.net.Uri;

import com.android.internal.util.Predicate;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

/**
 * *****************************************************************
 * 文件作用 : 图片获取请求,交由FetchBehavior分发处理
 * ******************************************************************
 */
public class WdFetcher {

    // 处理方式
    private FetchBehavior behavior;
    // 图片uri
    private Uri imgUri;
    // url格式信息,bean
    private final ImgUrlFormat urlFormat;
    // 是否自动旋转(图片)
    private final boolean autoRotateEnabled;
    // 优先级
    private final Priority priority;
    // 请求的最低级别(影响图片的获取来源,参考RequestLevel)
    private final ImageRequest.RequestLevel requestLevel;
    // drawee view
    private final DraweeView draweeView;
    // 回调
    private final ImageLoadListener callback;
    // 图片重处理
    private final Postprocessor postprocessor;
    // listener
    private final ControllerListener controllerListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Reads the builder once, so later changes to the builder do not reach this fetcher. The URI,
     * view, listener and postprocessor objects are shared with the builder rather than copied.
     */
    protected WdFetcher(WdFetcherBuilder builder) {
        this.behavior = builder.getBehavior();
        this.imgUri = builder.getImgUri();

        // A new ImgUrlFormat is made for each fetcher rather than taken from the builder, so two
        // fetchers built from one builder do not share it.
        this.urlFormat = new ImgUrlFormat();
        this.urlFormat.setWidth(builder.getWidth());
        this.urlFormat.setHeight(builder.getHeight());
        this.urlFormat.setCompressQuality(builder.getCompressQuality());
        this.urlFormat.setSampleDensity(builder.getSampleDensity());
        this.urlFormat.setTagColor(builder.getTagColor());
        this.urlFormat.setTagText(builder.getTagText());
        this.urlFormat.setZoom(builder.getZoom());
        // In the builder, the image format and URL-format flag default to ImageComponent's values
        // at the time the builder was created.
        this.urlFormat.setImgFormat(builder.getImgFormat());
        this.urlFormat.setUrlFormat(builder.isUrlFormat());

        this.draweeView = builder.getDraweeView();
        this.callback = builder.getCallback();
        this.autoRotateEnabled = builder.isAutoRotateEnabled();
        this.priority = builder.getPriority();
        this.requestLevel = builder.getRequestLevel();
        this.postprocessor = builder.getPostprocessor();
        this.controllerListener = builder.getControllerListener();
    }

    /**
     * Precondition: a behavior must have been set on the builder; with none, this call throws
     * NullPointerException. Calling it again starts another fetch with the same settings.
     */
    public void dispatch() {
        behavior.fetch(this);
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public int getWidth() {
        return urlFormat.getWidth();
    }

    public int getHeight() {
        return urlFormat.getHeight();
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
     * Returns the live object, so changes made through it alter this fetcher's width, height and
     * URL parameters.
     */
    public ImgUrlFormat getUrlFormat() {
        return urlFormat;
    }

    public Postprocessor getPostprocessor() {
        return postprocessor;
    }

    public ControllerListener getControllerListener() {
        return controllerListener;
    }

    /**
     * Leaves out the URL parameters, the postprocessor and the controller listener.
     */
    @Override
    public String toString() {
        return "WdFetcher{" +
                "fetchBehavior=" + behavior +
                ", imgUri=" + imgUri +
                ", autoRotateEnabled=" + autoRotateEnabled +
                ", priority=" + priority +
                ", requestLevel=" + requestLevel +
                ", mDraweeView=" + draweeView +
                ", callBack=" + callback +
                '}';
    }
}
