/*
 * The loader and its disk cache are each created lazily, once, under the class lock. load returns
 * a LoadTask at once. On a cache hit the cached file is posted to the main thread. Otherwise the
 * url is downloaded to a ".part" file next to the cache target, renamed into place, and the
 * outcome is posted. Cancelling the task only stops the listener calls, because the task is never
 * handed to the download.
 */
package com.fenvolin.audio.loader;

import com.fenvolin.AppUtils;
import com.fenvolin.download.DownloadListener2;
import com.fenvolin.download.DownloadManager;
import com.fenvolin.lib.loader.core.LoadTask;
import com.fenvolin.lib.loader.core.cache.disk.DiskCache;
import com.fenvolin.lib.util.MainThreadRunner;

import java.io.File;

/**
 * Loads audio files by url into a disk cache (the app's cache folder "audio"): a cached file is
 * handed over at once, any other is downloaded first (DownloadManager).
 */
public class AudioLoader {
    private static AudioLoader instance;
    private static DiskCache diskCache;

    public static synchronized AudioLoader getInstance() {
        if (instance == null) {
            instance = new AudioLoader();
        }
        return instance;
    }

    public static synchronized DiskCache getDiskCache() {
        // Returns null while no application is available; a later call builds the cache once one
        // is.
        if (diskCache == null && AppUtils.getApplication() != null) {
            File dir = new File(AppUtils.getApplication().getCacheDir(), "audio");
            dir.mkdirs();
            diskCache = new DiskCache(dir);
        }
        return diskCache;
    }

    public LoadTask load(final String url, final AudioDownloadListener listener) {
        final LoadTask task = new LoadTask();
        final DiskCache cache = getDiskCache();
        final File cached = cache.get(url);
        if (cached != null) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    // Cancellation is checked on the main thread just before delivery, so
                    // cancelling after load returns still silences a cache hit.
                    if (!task.isCanceled()) {
                        listener.onDownloadComplete(url, cached);
                    }
                }
            });
            return task;
        }
        final File target = cache.getFile(url);
        // The separate ".part" path keeps partial data out of the target name until the rename;
        // for example, target x/abc is written as x/abc.part.
        final File part = new File(target.getPath() + ".part");
        DownloadManager.getInstance().download(url, part.getPath(), new DownloadListener2() {
            @Override
            public void onResult(final boolean result, String path) {
                // The rename runs on the download callback's thread. A failed rename counts as a
                // failed download and is reported with code -1.
                final boolean done = result && part.renameTo(target);
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.isCanceled()) {
                            return;
                        }
                        if (done) {
                            listener.onDownloadComplete(url, target);
                        } else {
                            listener.onDownloadFailed(url, -1, "download failed");
                        }
                    }
                });
            }
        });
        return task;
    }
}
