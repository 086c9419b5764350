package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.MessageItem;

import java.util.List;

/** A page of seller messages, and the newest message id the server knows (maxId). */
public class MessageListResult {
    public List<MessageItem> messages;
    public String maxId;
}
