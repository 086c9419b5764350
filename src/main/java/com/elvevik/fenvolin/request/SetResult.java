package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.FeedItem;

import java.util.List;

/** One page of the posts under a tag, and that page's number. */
public class SetResult {
    public List<FeedItem> items;
    public int page;
}
