/*
 * Fresco SimpleDraweeView subclass whose load methods all end in the same path: they build a
 * WdFetcherBuilder for a Uri or a drawable resource, attach this view and a new ViewFetcher, and
 * dispatch it. The string overloads turn an empty or null URL into a null Uri. Width and height 0
 * mean no target size. The longest overloads only map their resize flag onto width and height
 * before delegating. The hierarchy setters change the placeholder, the progress image and the
 * scale type on the view's GenericDraweeHierarchy.
 */
package com.qualator.wdimage.imagelib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.fetch.ViewFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;

/**
 * The image view of the app and its libraries: a Fresco drawee that loads a URL or a drawable
 * resource through {@link WdFetcherBuilder} / {@link ViewFetcher} (URL rewriting, resize, stats).
 */
public class WdImageView extends SimpleDraweeView {
    /**
     * Copy of the drawable given to the hierarchy as its progress image, kept for
     * getLoadingDrawable.
     */
    private Drawable loadingDrawable;

    public WdImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WdImageView(Context context) {
        super(context);
    }

    public WdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shown (as the hierarchy's progress image) while an image loads. */
    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
        getHierarchy().setProgressBarImage(drawable);
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setImageScaleType(ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    public void setPlaceholderDrawable(Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
    }

    /**
     * Same as loadImage(url): no size, no format, no postprocessor and no listener.
     */
    public void load(String url) {
        loadImage(url);
    }

    public void loadResource(int drawableRes) {
        // A resource load sets only the view and the behaviour; the size, format, postprocessor
        // and listener settings of URL loads are not applied.
        WdFetcherBuilder.ofResource(drawableRes)
                .setDraweeView(this)
                .setBehavior(new ViewFetcher())
                .build()
                .dispatch();
    }

    public void loadImage(String url) {
        loadImage(url, 0, 0);
    }

    public void loadImage(String url, int width, int height) {
        // An empty or null string reaches the builder as a null Uri, never as an empty one.
        loadImage(TextUtils.isEmpty(url) ? null : Uri.parse(url), null, width, height, null, null);
    }

    public void loadImage(Uri uri, String imgFormat, int width, int height, Postprocessor postprocessor,
                          ControllerListener controllerListener) {
        WdFetcherBuilder builder = WdFetcherBuilder.of(uri)
                .setWidth(width)
                .setHeight(height)
                .setDraweeView(this)
                .setBehavior(new ViewFetcher())
                .setPostprocessor(postprocessor)
                .setControllerListener(controllerListener);
        // A null format leaves setImgFormat uncalled, so the builder keeps whatever format it
        // already has.
        if (imgFormat != null) {
            builder.setImgFormat(imgFormat);
        }
        // Each call builds and dispatches a fresh fetcher for this view.
        builder.build().dispatch();
    }

    /**
     * The full form the zoomable views pass on: a low-resolution request and decode options are
     * not used by the view fetcher, the resize flag drops the target size when false.
     */
    public void loadImage(String uri, String imgFormat, int width, int height, boolean shouldResize,
                          Postprocessor postprocessor, ControllerListener controllerListener,
                          ImageRequest lowResRequest, ImageDecodeOptions decodeOptions) {
        // Applies the same empty-to-null rule as the short string form, then hands over to the Uri
        // form.
        loadImage(TextUtils.isEmpty(uri) ? null : Uri.parse(uri), imgFormat, width, height, shouldResize,
                postprocessor, controllerListener, lowResRequest, decodeOptions);
    }

    public void loadImage(@Nullable Uri uri, String imgFormat, int width, int height, boolean shouldResize,
                          Postprocessor postprocessor, ControllerListener controllerListener,
                          ImageRequest lowResRequest, ImageDecodeOptions decodeOptions) {
        // With shouldResize false a request such as 400x300 turns into 0x0, so no target size is
        // set.
        loadImage(uri, imgFormat, shouldResize ? width : 0, shouldResize ? height : 0, postprocessor, controllerListener);
    }
}
