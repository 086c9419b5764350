package com.fenvolin.lib.im.image;

/**
 * What to show in an image view: the image's uri, its size (0: the loader's default), the
 * placeholder and whether it is cut round.
 */
public class ImageLoadConfig {
    public String uri;
    public int width;
    public int height;
    public int placeholderResId;
    public boolean isRound;
}
