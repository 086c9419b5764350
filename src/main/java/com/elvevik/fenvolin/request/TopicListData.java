package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.TopicInfo;

import java.util.List;

/** One page of topics and the time stamp the next page goes back from. */
public class TopicListData {
    public List<TopicInfo> topics;
    public long maxTime;
}
