/*
 * Shows remote images in a Fresco drawee view with a rotating loading indicator and, when enabled,
 * a blurred low-resolution preview. loadImage packs the URI, format, size, postprocessor and
 * listener into a WdFetcher whose behavior is a BlurImageLoader carrying the current blur flag.
 * BlurImageLoader.fetch gives scheme-less URLs https, builds the main request (rewriting network
 * URLs through ImageUrlHelper) plus an optional 40x40 blur request, and installs both through one
 * new controller. BlurPostprocessor blurs that small bitmap in place.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.BlurUtils;
import com.elvevik.fenvolin.business.util.ScreenUtils;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.fetch.FetchBehavior;
import com.qualator.wdimage.imagelib.fetch.RequestFactory;
import com.qualator.wdimage.imagelib.fetch.WdFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;
import com.qualator.wdimage.imagelib.util.ImageUrlBuilder;
import com.qualator.wdimage.imagelib.util.ImageUrlHelper;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class IDLImageView extends WdImageView {

    /**
     * Read only when loadImage runs; by default no blur preview is requested.
     */
    private boolean blurEnabled = false;

    public IDLImageView(Context context) {
        super(context);
        initProgressBar(context, null);
    }

    public IDLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context, attrs);
    }

    public IDLImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgressBar(context, attrs);
    }

    public void setBlurEnabled(boolean blurLoad) {
        blurEnabled = blurLoad;
    }

    /**
     * The attrs argument is not read. The loading icon turns once every 1000 ms inside an
     * AutoRotateDrawable, and that same drawable becomes the hierarchy's progress image, centred
     * without upscaling, and is also passed to setLoadingDrawable.
     */
    private void initProgressBar(Context context, AttributeSet attrs) {
        Drawable progressBarImage = getResources().getDrawable(R.drawable.ic_imageloading);
        progressBarImage = new AutoRotateDrawable(progressBarImage, 1000);
        getHierarchy().setProgressBarImage(progressBarImage, ScalingUtils.ScaleType.CENTER_INSIDE);
        setLoadingDrawable(progressBarImage);
    }

    @Override
    public void loadImage(Uri uri, String imgFormat, int width, int height, Postprocessor postprocessor,
                  ControllerListener controllerListener) {
        // The blur flag is copied into a fresh BlurImageLoader here, so a later setBlurEnabled
        // call does not change a request already built.
        WdFetcherBuilder.of(uri)
                .setImgFormat(imgFormat)
                .setWidth(width)
                .setHeight(height)
                .setDraweeView(this)
                .setBehavior(new BlurImageLoader(blurEnabled))
                .setPostprocessor(postprocessor)
                .setControllerListener(controllerListener)
                .build()
                .dispatch();
    }

    public static class BlurImageLoader implements FetchBehavior {
        private boolean blurEnabled;

        public BlurImageLoader(boolean isBlurLoad) {
            blurEnabled = isBlurLoad;
        }

        /**
         * Without a drawee view nothing happens. An empty or null URL leaves both requests null,
         * so the installed controller has nothing to load.
         */
        @Override
        public void fetch(WdFetcher wdFetcher) {
            Uri uri = wdFetcher.getImgUri();
            String url = uri == null ? null : uri.toString();
            DraweeView draweeView = wdFetcher.getDraweeView();
            ImageRequest imageRequest = null;
            ImageRequest blurImageRequest = null;
            if (draweeView != null) {
                if (!TextUtils.isEmpty(url)) {
                    if (uri.getScheme() == null) {
                        if (url.startsWith("://")) {
                            uri = Uri.parse("https" + url);
                        } else {
                            uri = Uri.parse("https://" + url);
                        }
                        url = uri.toString();
                    }
                    // Local or content URIs, URIs without a host and GIF URLs are requested as
                    // given, with no URL rewriting, no cache entry and never a blur preview.
                    if (!UriUtil.isNetworkUri(uri) || uri.getHost() == null || ScreenUtils.isGifUrl(uri.toString())) {
                        ResizeOptions resizeOptions = null;
                        // Resizing is requested only when both sizes are positive; 300x0 loads at
                        // decoded size.
                        if ((wdFetcher.getWidth() > 0 && wdFetcher.getHeight() > 0)) {
                            resizeOptions = new ResizeOptions(wdFetcher.getWidth(), wdFetcher.getHeight());
                        }
                        imageRequest = RequestFactory.buildRequest(uri, wdFetcher.getRequestLevel(),
                                wdFetcher.getPriority(), resizeOptions, wdFetcher.isAutoRotateEnabled(), wdFetcher.getPostprocessor());
                        if (ImageComponent.getInstance().isDebug()) {
                            Log.e("IDLBlurFetchImgView", "url:" + uri.toString());
                        }
                    } else {
                        // The rewritten URL depends on this view and the format; the blur preview
                        // is still built from the unmodified uri.
                        String imageUrl = ImageUrlHelper.buildImageUrl(wdFetcher.getDraweeView(), uri, wdFetcher.getUrlFormat());
                        if (blurEnabled) {
                            ImageRequest blurRequest = createBlurRequest(uri);
                            blurImageRequest = blurRequest;
                        }

                        ResizeOptions resizeOptions = null;
                        if ((wdFetcher.getWidth() > 0 && wdFetcher.getHeight() > 0)) {
                            resizeOptions = new ResizeOptions(wdFetcher.getWidth(), wdFetcher.getHeight());
                        }
                        imageRequest = RequestFactory.buildRequest(Uri.parse(imageUrl), wdFetcher.getRequestLevel(),
                                wdFetcher.getPriority(), resizeOptions, wdFetcher.isAutoRotateEnabled(), wdFetcher.getPostprocessor());

                        // Maps the rewritten URL back to the original in ImageComponent's shared
                        // URL cache.
                        ImageComponent.getInstance().getUrlCache().put(imageUrl, uri.toString());
                        if (ImageComponent.getInstance().isDebug()) {
                            Log.e("IDLBlurFetchImgView", "old url:" + uri.toString() + " |new url:" + imageUrl);
                        }
                    }
                }

                // Fresco shows the low-res request, when not null, until the full image arrives;
                // the old controller is passed so Fresco can reuse it, and animated images start
                // on their own.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setLowResImageRequest(blurImageRequest)
                        .setOldController(wdFetcher.getDraweeView().getController())
                        .setControllerListener(wdFetcher.getControllerListener())
                        .setAutoPlayAnimations(true)
                        .build();
                wdFetcher.getDraweeView().setController(draweeController);
            }
        }

        /**
         * Only CDN URLs get a preview; otherwise this returns null and the controller has no
         * low-res stage. The server is asked for a 40x40 sharpened version, which is also resized
         * to 40x40 before BlurPostprocessor runs.
         */
        private ImageRequest createBlurRequest(Uri uri) {
            ImageRequest blurImageRequest = null;
            if (ImageUrlHelper.isCdnUrl(uri)) {
                ImageUrlBuilder urlBuilder = new ImageUrlBuilder(uri.toString());
                urlBuilder.setSize(40, 40);
                urlBuilder.enableSharpen();
                blurImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlBuilder.build()))
                        .setPostprocessor(new BlurPostprocessor())
                        .setResizeOptions(new ResizeOptions(40, 40))
                        .build();
            }
            return blurImageRequest;
        }

        class BlurPostprocessor extends BasePostprocessor {
            @Override
            public String getName() {
                return "BlurPostProcessor";
            }

            /**
             * Blurs with radius 8. A bitmap that is not ARGB_8888 is first copied to a mutable
             * ARGB_8888 one, blurred there, drawn back onto the source at 0,0 and recycled, so the
             * caller's bitmap is the one changed.
             */
            @Override
            public void process(Bitmap sourceBitmap) {
                Bitmap blurredBitmap = sourceBitmap;
                if (blurredBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                    blurredBitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                // RenderScript is used above API 16; if it throws RSRuntimeException, or on older
                // devices, fastBlur runs with the same radius.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        BlurUtils.renderScriptBlur(IDLApplication.getInstance(), blurredBitmap, 8.0F, true);
                    } catch (RSRuntimeException e) {
                        BlurUtils.fastBlur(blurredBitmap, 8, true);
                    }
                } else {
                    BlurUtils.fastBlur(blurredBitmap, 8, true);
                }

                if (blurredBitmap != sourceBitmap) {
                    Canvas canvas = new Canvas(sourceBitmap);
                    canvas.drawBitmap(blurredBitmap, 0, 0, null);
                    blurredBitmap.recycle();
                }
            }
        }
    }

}
