package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.MessageItem;

import java.util.List;

/** One page of feed messages and the time of the oldest, which the next page goes back from. */
public class MessageListResult {
    public List<MessageItem> items;
    public long oldestTime;
}
