package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the posts of a topic or brand: the posts, the time stamp the next page goes back
 * from, and the topic (or brand) itself.
 */
public class FeedDetail implements Serializable {
    public List<FeedItem> items;
    public long timestamp;
    public TopicInfo topic;
}
