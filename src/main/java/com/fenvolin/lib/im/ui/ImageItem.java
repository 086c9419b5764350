package com.fenvolin.lib.im.ui;

/**
 * One cell of the image picker: a local image (type 0) or the camera cell (type 1).
 */
public class ImageItem {
    public int type;
    public String path;
    public int orientation;
}
