package com.qualator.wdimage.imagelib.listener;

import android.graphics.Bitmap;

/**
 * 图片加载回调
 */
public interface ImageLoadListener {

    /**
     * 图片开始加载时回调
     *
     * @param cacheKey 图片的cacheKey
     */
    void onLoadStart(String cacheKey);

    /**
     * 图片加载成功时回调
     *
     * @param cacheKey 图片的cacheKey
     * @param bitmap   图片的Bitmap
     */
    void onLoadSuccess(String cacheKey, Bitmap bitmap);

    /**
     * 图片加载失败时回调
     *
     * @param cacheKey 图片的cacheKey
     */
    void onLoadFailure(String cacheKey);

}
