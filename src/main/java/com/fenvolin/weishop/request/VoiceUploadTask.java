/*
 * Uploads one voice file through Uploader.getInstance() and acts as its listener. It re-posts the
 * outcome to the main looper, so UploadCallback always runs on the main thread with the tag it was
 * given. Progress reports are ignored.
 */
package com.fenvolin.weishop.request;

import android.os.Handler;
import android.os.Looper;

import com.qualator.upload.model.Status;
import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.UploadResult;

import java.io.File;

/** Uploads a recorded voice file (upload service); the callback runs on the main thread. */
public class VoiceUploadTask implements UploadListener<UploadResult> {

    /**
     * One Handler on the main looper, shared by every task; building it with an explicit looper
     * lets tasks be created on any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final File file;
    private final UploadCallback callback;
    private final Object tag;

    public VoiceUploadTask(File file, UploadCallback callback, Object tag) {
        this.file = file;
        this.callback = callback;
        this.tag = tag;
    }

    public void start() {
        Uploader.getInstance().upload(file, this);
    }

    @Override
    public void onSuccess(final UploadResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // callback must not be null, because it is dereferenced here on the main thread;
                // only the result's url is passed on.
                callback.onUploadSuccess(result.getUrl(), tag);
            }
        });
    }

    @Override
    public void onError(Status status, Throwable tr) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The Status and Throwable are dropped, so only the tag reaches the callback.
                callback.onUploadFailed(tag);
            }
        });
    }

    @Override
    public void onProgress(long current, long total, boolean isFinished) {
    }
}
