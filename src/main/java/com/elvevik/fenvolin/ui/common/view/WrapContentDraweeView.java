/*
 * Sizes a Drawee image's height from its width and aspect ratio. loadImageWithRatio first asks a
 * ratio provider for the ratio. The default provider checks a static cache shared by all
 * instances, then ImageUrlUtils. If the ratio is positive and differs from the current one, the
 * load is deferred through pendingUrl until the next layout with a non-zero size. If the ratio is
 * unknown, a provisional 0.86 ratio is set and the image is loaded at display size. The controller
 * listener then applies the real ratio when the image arrives, caching it for GIF URLs. Every
 * ratio passes through setAspectRatio, which clamps it to the styled bounds.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ScreenUtils;
import com.elvevik.fenvolin.ui.common.util.ImageUrlUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uses the width to determine the height of the loaded drawable, according to
 * its original aspect ratio.
 */
public class WrapContentDraweeView extends ResizeDraweeView {

    /**
     * Returns the width-to-height ratio for a URL. Any value of 0 or below means the ratio is
     * unknown and must be measured after loading.
     */
    public abstract static class AspectRatioProvider {
        public abstract float resolveAspectRatio(String url);
    }

    /**
     * Static and concurrent, so all views share measured ratios. It is only filled from loaded GIF
     * URLs.
     */
    private static Map<String, Float> aspectRatioCache = new ConcurrentHashMap<String, Float>();
    /**
     * Both bounds come from styled attributes, and 0 leaves that side unbounded.
     */
    private float maxAspectRatio;
    private float minAspectRatio;
    /**
     * Holds the URL waiting for layout after a ratio change. A null URL is stored as an empty
     * string, because null here means nothing is pending.
     */
    private String pendingUrl = null;
    private AspectRatioProvider ratioProvider;
    private AspectRatioProvider defaultRatioProvider;
    private String validUrl;
    /**
     * Set when the ratio must come from the loaded image's dimensions.
     */
    private boolean measureOnLoad = false;

    public WrapContentDraweeView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    void initView(final Context context, AttributeSet attrs, int defStyle) {
        defaultRatioProvider = new AspectRatioProvider() {
            @Override
            public float resolveAspectRatio(String url) {
                // Empty or null URLs skip the cache lookup.
                if((!TextUtils.isEmpty(url)) && aspectRatioCache.containsKey(url)) {
                    return aspectRatioCache.get(url);
                }
                return ImageUrlUtils.getAspectRatio(url);
            }
        };
        ratioProvider = defaultRatioProvider;
        setBlurEnabled(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapContentDraweeView, defStyle, 0);
        // Indices 0 and 1 follow the styleable's attribute order, with 0 as the default.
        minAspectRatio = typedArray.getFloat(0, 0);
        maxAspectRatio = typedArray.getFloat(1, 0);
        typedArray.recycle();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Loading waits until the layout has a positive size under the new ratio. The URL is
        // cleared so the load runs once per request.
        if (pendingUrl != null && r - l > 0 && b - t > 0) {
            loadImage(pendingUrl);
            pendingUrl = null;
        }
    }

    public void loadImageWithRatio(final String url) {
        pendingUrl = null;
        // Only GIF URLs are remembered as cache keys for measured ratios.
        if (ScreenUtils.isGifUrl(url)) {
            validUrl = url;
        } else {
            validUrl = null;
        }
        if (ratioProvider != null) {
            final float aspectRatio = ratioProvider.resolveAspectRatio(url);
            if (aspectRatio > 0) {
                measureOnLoad = false;
                // This is an exact float comparison. An unchanged ratio triggers no new layout, so
                // the image loads now. Otherwise the layout override loads it.
                if (aspectRatio == getAspectRatio()) {
                    loadImage(url);
                } else {
                    pendingUrl = url == null ? "" : url;
                    setAspectRatio(aspectRatio);
                }
                return;
            }
        }
        // The fallback runs when there is no provider or the ratio is unknown.
        measureOnLoad = true;
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        setAspectRatio(0.86f);
        loadImage(url, dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void setController(DraweeController draweeController) {
        super.setController(draweeController);
        // Only AbstractDraweeController supports listeners. Each call adds one listener to the new
        // controller.
        if (draweeController instanceof AbstractDraweeController) {
            ((AbstractDraweeController) draweeController).addControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                    this.onImageSized(id, ((ImageInfo) imageInfo), anim);
                }

                public void onImageSized(String id, ImageInfo imageInfo, final Animatable anim) {
                    // The ratio is only applied when it was unknown, and zero dimensions are
                    // ignored. For example, 800x600 gives 1.333.
                    if (measureOnLoad && imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                        float aspect = 1f * imageInfo.getWidth() / imageInfo.getHeight();
                        setAspectRatio(aspect);
                        if (validUrl != null) {
                            aspectRatioCache.put(validUrl, aspect);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        // With a minimum of 0.5, a ratio of 0.3 becomes 0.5. The maximum is applied the same way
        // after it.
        if (minAspectRatio > 0 && aspectRatio < minAspectRatio) {
            aspectRatio = minAspectRatio;
        }
        if (maxAspectRatio > 0 && aspectRatio > maxAspectRatio) {
            aspectRatio = maxAspectRatio;
        }
        super.setAspectRatio(aspectRatio);
    }
}
