package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/** A feed message (a praise, a comment, a new follower): who sent it, its text, its time and whether it is unread. */
public class MessageItem implements Serializable, TemplateItem {
    public String id;
    public FeedImage user;
    public String content;
    public long time;
    public boolean unread;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
