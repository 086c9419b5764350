package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * A feed photo: its URL and its height / width ratio.
 */
public class ImageInfo implements Serializable {
    public String url;
    /** Height divided by width (1.0 for a square photo). */
    public float ratio = 1.0f;
}
