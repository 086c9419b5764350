package com.fenvolin.lib.im.image;

/**
 * Told when an image is shown or could not be loaded.
 */
public interface ImageLoadCallback {
    void onSuccess(String uri);

    void onFailure(String uri, Throwable error);
}
