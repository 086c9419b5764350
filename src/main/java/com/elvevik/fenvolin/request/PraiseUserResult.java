package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of the users who praised a post, and its page number. */
public class PraiseUserResult {
    public List items;
    public int page;
}
