package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of the users who joined a topic or brand, and its page number. */
public class FeedJoinUserData {
    public List users;
    public int page;
}
