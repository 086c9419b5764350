package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.model.TopicInfo;

import java.util.List;

/** One page of the home feed, the time the next page goes back from, and the recommended user and topic shown above it. */
public class FeedHomeData {
    public List feeds;
    public long maxTime;
    public FeedImage recommendUser;
    public TopicInfo topic;
}
