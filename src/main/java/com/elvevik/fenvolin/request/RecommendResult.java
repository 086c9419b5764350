package com.elvevik.fenvolin.request;

import java.util.List;

/**
 * One page of recommended users, the newest and oldest time of the page, and the topic and
 * source id an invitation share carries.
 */
public class RecommendResult {
    public List items;
    public long maxTime;
    public long minTime;
    public String topic;
    public String sourceId;
}
