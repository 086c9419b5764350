package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.FeedItem;

/** A feed post's detail: the post. */
public class FeedDetailData {
    public FeedItem feed;
}
