package com.fenvolin.weishop.upload;

/**
 * Told on the main thread how an UploadImageTask ended; userData is what the task was given.
 */
public interface UploadListener {

    /** screenShot: the uploaded image's URL; thumbnail: the URL of its thumbnail. */
    void onUploadSuccess(String screenShot, String thumbnail, Object userData);

    void onUploadFailed(Object userData);
}
