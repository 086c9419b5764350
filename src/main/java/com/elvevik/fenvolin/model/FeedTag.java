package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * A tag on a feed photo: its text and link, and where it sits (locX/locY in pixels of the photo it
 * was placed on, xRatio/yRatio as fractions of that photo's size). type: 0 plain tag, 1 product,
 * 2 brand, 3 topic.
 */
public class FeedTag implements Serializable {
    public long tagId = -1;
    public String feedId;
    public String name;
    public int type;
    public String url;
    public int locX;
    public int locY;
    public float xRatio;
    public float yRatio;
    /** Drawn to the left of its point (its right end on the point). */
    public boolean flipped;
    /** The value sent as "is_left": the same as flipped. */
    public boolean isLeft;

    public FeedTag(int type) {
        this.type = type;
    }
}
