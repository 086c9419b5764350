/*
 * Single factory that turns fetch options into a Fresco ImageRequest; both fetch strategies use
 * it, so their requests are built the same way.
 */
package com.qualator.wdimage.imagelib.fetch;

import android.net.Uri;

import com.android.internal.util.Predicate;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class RequestFactory {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Passing null for resizeOptions decodes at full size, and null for postprocessor leaves the
     * decoded image unchanged. The request level limits which layers may serve the image:
     * FULL_FETCH, the builder default, allows the network, while a disk or memory level does not
     * download.
     */
    public static ImageRequest buildRequest(Uri uri,
                                     ImageRequest.RequestLevel lowestPermittedRequestLevel,
                                     Priority requestPriority,
                                     ResizeOptions resizeOptions,
                                     boolean autoRotateEnabled,
                                     Postprocessor postprocessor) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                // 设置请求起始层级,即设置需要从哪个缓存层开始读取,可设置值详见RequestLevel
                .setLowestPermittedRequestLevel(lowestPermittedRequestLevel)
                // 设置请求优先级
                .setRequestPriority(requestPriority)
                // 设置调整大小,解码时只保留少量的像素
                .setResizeOptions(resizeOptions)
                // 设置是否自动旋转，对JPEG 图片可根据里面的EXIF 信息自动旋转一定角度
                .setAutoRotateEnabled(autoRotateEnabled)
                // 设置重新处理器,对已经解码的bitmap进行处理,如修改像素值等
                .setPostprocessor(postprocessor)
                .build();
    }
}
