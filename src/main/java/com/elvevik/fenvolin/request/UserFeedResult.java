package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/** A user's profile and the newest page of their posts (minTime: the time stamp the next page goes back from). */
public class UserFeedResult implements Serializable {
    public UserInfo user;
    public List<FeedItem> items;
    public long minTime;
}
