/*
 * Trims the scanned link, checks it and queues it with the platform DownloadManager. A link that
 * fails the check, or a missing download service, goes to onDownloadFailed with the untrimmed url.
 */
package com.elvevik.fenvolin.zxing.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.elvevik.fenvolin.net.NetworkUtil;

/** Hands a scanned download link to the system's download manager. */
class ContentDownloader {

    private final CaptureActivity activity;
    private final String url;

    ContentDownloader(CaptureActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    void start() {
        String link = NetworkUtil.trimUrl(url);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (!NetworkUtil.isValidUrl(link) || manager == null) {
            activity.onDownloadFailed("invalid download url: " + url);
            return;
        }
        // Progress is dismissed only on the path where the request is queued; the failure path
        // returns before this line.
        manager.enqueue(new DownloadManager.Request(Uri.parse(link)));
        activity.dismissProgress();
    }
}
