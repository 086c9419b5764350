package com.elvevik.fenvolin.view;

/** The picture an image view of the wall shows or is loading. */
class ImageTag {
    String url;
    boolean loading;
    boolean loaded;
    boolean failed;
}
