package com.fenvolin.weishop.activity;

import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;

/** Uploads one image of the good (upload service) and reports to the callback. */
class ImageUploadTask implements Runnable, UploadListener<UploadResult> {

    /** Told the uploaded url of the image at path, or the failure. */
    interface Callback {
        void onUploaded(String path, String url);

        void onFailed(String path);
    }

    private final String path;
    private final Callback callback;

    ImageUploadTask(String path, Callback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uploader.getInstance().upload(new File(path), this);
    }

    @Override
    public void onSuccess(UploadResult result) {
        callback.onUploaded(path, result.getUrl());
    }

    @Override
    public void onError(Status status, Throwable tr) {
        callback.onFailed(path);
    }

    @Override
    public void onProgress(long current, long total, boolean isFinished) {
    }
}
