/*
 * Holds every share argument until the image loader answers. Both overridden callbacks call the
 * same shareContent with these values and differ only in the bitmap, so both a completed and a
 * failed download lead to a share.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.elvevik.fenvolin.share.ShareChannel;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * ShareEntityActivity's image download: the loaded bitmap goes out with the share; a failed
 * download shares without it.
 */
class ShareImageCallback extends SimpleImageLoadingListener {
    /**
     * Set once at construction. The callback runs after the download ends, so these hold the
     * values as they were when the download started.
     */
    private final ShareEntityActivity activity;
    private final Context context;
    private final ShareChannel channel;
    private final String title;
    private final String content;
    private final String link;
    private final String imageUrl;

    ShareImageCallback(ShareEntityActivity activity, Context context, ShareChannel channel, String title,
                       String content, String link, String imageUrl) {
        this.activity = activity;
        this.context = context;
        this.channel = channel;
        this.title = title;
        this.content = content;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader's imageUri argument is not used; the stored imageUrl is passed on instead.
        activity.shareContent(context, channel, title, content, link, imageUrl, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Passes a null bitmap, so shareContent has to share without a picture in this case.
        activity.shareContent(context, channel, title, content, link, imageUrl, null);
    }
}
