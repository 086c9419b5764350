package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.Tag;

import java.util.List;

/** The published good as the server filed it: id, urls, tags and listing time. */
public class PublishResult {
    public String itemId;
    public String itemUrl;
    public String shareUrl;
    public String tagId;
    public String defaultTagId;
    public List<Tag> tags;
    public String addTime;
}
