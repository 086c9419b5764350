package com.elvevik.fenvolin.model;

import java.io.Serializable;

/** A person shown by their picture (a liker, a follower): the picture and their user id. */
public class FeedImage implements Serializable {
    public String imageUrl;
    public String userId;
}
