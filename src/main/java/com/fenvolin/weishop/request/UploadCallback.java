package com.fenvolin.weishop.request;

/** Told the end of a VoiceUploadTask: the uploaded file's url, or the failure; tag as given. */
public interface UploadCallback {
    void onUploadSuccess(String url, Object tag);

    void onUploadFailed(Object tag);
}
