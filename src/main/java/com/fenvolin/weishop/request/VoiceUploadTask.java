package com.fenvolin.weishop.request;

import android.content.Context;

import com.fenvolin.net.upload.UploadDataHelper;

import java.io.File;

/** Uploads a recorded voice file (UploadDataHelper.uploadVoice); the callback runs on the main thread. */
public class VoiceUploadTask implements UploadDataHelper.UrlCallback {

    private final Context context;
    private final File file;
    private final UploadCallback callback;
    private final Object tag;

    public VoiceUploadTask(Context context, File file, UploadCallback callback, Object tag) {
        this.context = context;
        this.file = file;
        this.callback = callback;
        this.tag = tag;
    }

    public void start() {
        UploadDataHelper.uploadVoice(context, file.getPath(), this);
    }

    @Override
    public void onSuccess(String url) {
        callback.onUploadSuccess(url, tag);
    }

    @Override
    public void onFailure(Throwable throwable) {
        callback.onUploadFailed(tag);
    }
}
