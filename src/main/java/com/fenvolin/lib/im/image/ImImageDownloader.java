package com.fenvolin.lib.im.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Fetches the images of IM messages (network, local files of sent pictures, content uris) with the
 * host app's connect and read timeouts.
 */
public class ImImageDownloader extends BaseImageDownloader {
    public ImImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }
}
