/*
 * Runs file downloads in the background through one shared instance. downloadWithOption first
 * applies the network rule from DownloadOption: anything but ALL requires Wi-Fi, and otherwise the
 * listener is told at once on the caller's thread. An allowed download is handed to the shared
 * TaskExecutor, which runs a fresh DownloadTask with the given url, path and listener.
 */
package com.fenvolin.download;

import android.text.TextUtils;

import com.fenvolin.AppUtils;
import com.fenvolin.url.NetworkUtils;

public class DownloadManager {

    private DownloadExecutors.TaskExecutor executor = new DownloadExecutors.TaskExecutor();

    /**
     * Holder class: INSTANCE is built when getInstance first loads this class, and class
     * initialization keeps that to one instance across threads.
     */
    private static final class DownloadManagerHolder {
        private static DownloadManager INSTANCE = new DownloadManager();

        public static DownloadManager getInstance() {
            return INSTANCE;
        }

    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.getInstance();
    }

    private DownloadManager() {
    }

    public void download(final String url, final String filePath, final DownloadListener2 listener) {
        downloadWithOption(url, filePath, DownloadOption.ALL, listener);
    }

    public void downloadWithOption(final String url, final String filePath, final DownloadOption option, final DownloadListener2 listener) {
        // Any option other than ALL requires the network type to be exactly "wifi"; an empty type
        // also stops the download.
        if (option != DownloadOption.ALL) {
            String netType = NetworkUtils.getNetworkType(AppUtils.getApplication());
            if (TextUtils.isEmpty(netType) || !TextUtils.equals("wifi", netType)) {
                if (null != listener) {
                    listener.onResult(false, "current network is not wifi,stop download");
                }
                return;
            }
        }

        // The listener is later called on the executor's thread, not on the thread calling this
        // method.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // A new task per download, so no downloader state is shared between runs.
                Downloader downloader = new DownloadTask();
                downloader.download(url, filePath, listener);
            }
        });
    }

}
