/*
 * Loads a decoded bitmap through the Fresco image pipeline and delivers it to an ImageLoadListener
 * instead of a view. fetch normalizes the uri and rejects one without a scheme or without a
 * listener. Network uris are rewritten into a new URL and the new-to-original mapping is cached.
 * Other uris are requested as given, with optional resizing. The subscriber reports success,
 * failure or cancellation on the UI thread, always keyed by the normalized uri string.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;
import com.qualator.wdimage.imagelib.util.ImageUrlHelper;
import com.qualator.wdimage.imagelib.util.StatsReporter;

/**
 * *****************************************************************
 * 文件作用 : 使用回调的方式获取bitmap
 * ******************************************************************
 */
public class CallbackFetcher implements FetchBehavior {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void fetch(WdFetcher fetcher) {

        final Uri imgUri = StatsReporter.normalize(fetcher.getImgUri());
        final ImageLoadListener callBack = fetcher.getCallback();

        // A bad uri or a missing listener is thrown to the caller, because there is no listener to
        // receive a failure.
        if (UriUtil.getSchemeOrNull(imgUri) == null || callBack == null) {
            throw new UnsupportedOperationException("Unsupported image url: " + imgUri + "callBack:" + callBack);
        }

        // 构建请求
        ImageRequest imageRequest;
        if (UriUtil.isNetworkUri(imgUri)) {

            // The URL is rebuilt from the view and the url format. The pipeline then loads the
            // rebuilt URL rather than the original.
            String imageUrl = ImageUrlHelper.buildImageUrl(fetcher.getDraweeView(),
                    imgUri, fetcher.getUrlFormat());

            // Network requests pass no ResizeOptions, so width and height are ignored on this
            // path.
            imageRequest = RequestFactory.buildRequest(Uri.parse(imageUrl),
                    fetcher.getRequestLevel(),
                    fetcher.getPriority(),
                    null,
                    fetcher.isAutoRotateEnabled(),
                    fetcher.getPostprocessor());

            // The cache maps the rewritten URL back to the normalized original, so the original
            // can be recovered from the URL that was actually loaded.
            ImageComponent.getInstance().getUrlCache().put(imageUrl, imgUri.toString());
            if (ImageComponent.getInstance().isDebug()) {
                Log.e("FetchImgForCallback", "old url:" + fetcher.getImgUri().toString() + " |new url:" + imageUrl);
            }
        } else {
            // Resizing applies only when both sizes are positive. For example, width 200 with
            // height 0 gives null, so no resize is done.
            imageRequest = RequestFactory.buildRequest(fetcher.getImgUri(),
                    fetcher.getRequestLevel(),
                    fetcher.getPriority(),
                    (fetcher.getWidth() > 0 && fetcher.getHeight() > 0) ? new ResizeOptions(fetcher.getWidth(), fetcher.getHeight()) : null,
                    fetcher.isAutoRotateEnabled(),
                    fetcher.getPostprocessor());

            if (ImageComponent.getInstance().isDebug()) {
                Log.e("FetchImgForCallback", "imageUrl:" + fetcher.getImgUri().toString());
            }
        }

        DataSource<CloseableReference<CloseableImage>> ds =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        // UiThreadImmediateExecutorService runs these callbacks on the main thread, directly if
        // the result arrives there already.
        ds.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco releases the bitmap after this callback returns, so a listener that keeps
                // it must copy it. A null bitmap is dropped without any callback.
                if (bitmap != null) {
                    callBack.onLoadSuccess(imgUri.toString(), bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (ImageComponent.getInstance().isDebug() && dataSource.getFailureCause() != null) {
                    Log.e("FetchImgForCallback", "Failed Reason:" + dataSource.getFailureCause().getMessage());
                }
                // The failure cause is only logged. The listener gets just the uri, the same as on
                // cancellation.
                callBack.onLoadFailure(imgUri.toString());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Cancellation is reported as a failure, so listeners cannot tell the two apart.
                callBack.onLoadFailure(imgUri.toString());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
