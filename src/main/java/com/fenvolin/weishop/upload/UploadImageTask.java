/*
 * Uploads one image through Uploader.getInstance() and re-posts its outcome to the main looper, so
 * this package's UploadListener always hears on the main thread, with the userData it was given.
 * Each instance keeps its own main Handler, and each start call hands the uploader a new anonymous
 * listener.
 */
package com.fenvolin.weishop.upload;

import android.os.Handler;
import android.os.Looper;

import com.qualator.upload.model.Status;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.UploadResult;

import java.io.File;

/**
 * Uploads one image file through the upload service (Uploader) and tells the listener on the main
 * thread. The service keeps one URL per image, which serves as its thumbnail too.
 */
public class UploadImageTask {

    private final File file;
    private final UploadListener listener;
    private final Object userData;
    /**
     * The Handler is tied to the main looper explicitly, so the task may be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadImageTask(File file, UploadListener listener, Object userData) {
        this.file = file;
        this.listener = listener;
        this.userData = userData;
    }

    public void start() {
        // The library listener is named in full because this package's own UploadListener takes
        // the simple name.
        Uploader.getInstance().upload(file, new com.qualator.upload.UploadListener<UploadResult>() {
            @Override
            public void onSuccess(final UploadResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The same URL fills both screenShot and thumbnail.
                        listener.onUploadSuccess(result.getUrl(), result.getUrl(), userData);
                    }
                });
            }

            @Override
            public void onError(Status status, Throwable tr) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status and Throwable are not passed on; only userData is.
                        listener.onUploadFailed(userData);
                    }
                });
            }

            @Override
            public void onProgress(long current, long total, boolean isFinished) {
            }
        });
    }
}
