package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of a list (users or posts) and its page number. */
public class FeedListResult {
    public List items;
    public int page;
}
