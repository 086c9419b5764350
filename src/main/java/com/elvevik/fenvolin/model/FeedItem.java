package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * One post of the photo-sharing feed.
 */
public class FeedItem implements Serializable {
    public String id;
    public String userId;
    public String description;
    public ImageInfo imageInfo;
    /** Link of the post's web page (what a share opens). */
    public String url;
}
