package com.elvevik.fenvolin.image;

/**
 * Told when ImageLoader has downloaded an image to a file (id is the caller's request id).
 */
public interface ImageDownLoaderListener {

    void onImageLoadComplete(int id, String url, String file);

    void onImageLoadError();
}
