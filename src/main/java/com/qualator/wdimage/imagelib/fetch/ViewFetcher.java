/*
 * Fetch strategy that shows an image in a DraweeView by building a Fresco controller and
 * installing it on the view. It normalizes the URI and skips all work when the URI has no scheme
 * or no view is set. It then builds an ImageRequest, rewriting network URLs through ImageUrlHelper
 * and recording them in ImageComponent's URL map, and attaches the fetcher's controller listener.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.net.Uri;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.util.ImageUrlHelper;
import com.qualator.wdimage.imagelib.util.StatsReporter;

/**
 * *****************************************************************
 * 文件作用 : 剥离View获取bitmap的方式
 * ******************************************************************
 */
public class ViewFetcher implements FetchBehavior {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void fetch(WdFetcher fetcher) {

        Uri uri = StatsReporter.normalize(fetcher.getImgUri());
        DraweeView draweeView = fetcher.getDraweeView();

        // Returns without effect, and without notifying any listener, when the scheme is missing
        // (a null URI included) or no view was given.
        if (UriUtil.getSchemeOrNull(uri) == null || draweeView == null) {
            return;
        }

        // 构建请求
        ImageRequest imageRequest;
        if (UriUtil.isNetworkUri(uri)) {

            String imageUrl = ImageUrlHelper.buildImageUrl(fetcher.getDraweeView(),
                    uri, fetcher.getUrlFormat());

            // URLs that ImageUrlHelper.isCdnUrl accepts get no ResizeOptions. Other network URLs
            // resize only when width and height are both positive: 300×200 gives
            // ResizeOptions(300, 200), while 300×0 gives none. The CDN check tests the normalized
            // URI, not the rewritten one.
            ResizeOptions op = ImageUrlHelper.isCdnUrl(uri) ? null : ((fetcher.getWidth() > 0 && fetcher.getHeight() > 0) ? new ResizeOptions(fetcher.getWidth(), fetcher.getHeight()) : null);

            imageRequest = RequestFactory.buildRequest(Uri.parse(imageUrl),
                    fetcher.getRequestLevel(),
                    fetcher.getPriority(),
                    op,
                    fetcher.isAutoRotateEnabled(),
                    fetcher.getPostprocessor());
            ImageComponent.getInstance().getUrlCache().put(imageUrl, uri.toString());
            if (ImageComponent.getInstance().isDebug()) {
                Log.e("FetchImgForView", "old url:" + uri.toString() + " |new url:" + imageUrl);
            }
        } else {
            imageRequest = RequestFactory.buildRequest(uri,
                    fetcher.getRequestLevel(),
                    fetcher.getPriority(),
                    (fetcher.getWidth() > 0 && fetcher.getHeight() > 0) ? new ResizeOptions(fetcher.getWidth(), fetcher.getHeight()) : null,
                    fetcher.isAutoRotateEnabled(),
                    fetcher.getPostprocessor());
            if (ImageComponent.getInstance().isDebug()) {
                Log.e("FetchImgForView", "url:" + uri.toString());
            }
        }

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();

        // Passing in the view's current controller lets Fresco reuse it instead of creating a new
        // one, and animated images start playing as soon as they load.
        DraweeController controller = controllerBuilder
                .setImageRequest(imageRequest)
                .setOldController(fetcher.getDraweeView().getController())
                .setControllerListener(fetcher.getControllerListener())
                .setAutoPlayAnimations(true)
                .build();
        fetcher.getDraweeView().setController(controller);
    }
}
