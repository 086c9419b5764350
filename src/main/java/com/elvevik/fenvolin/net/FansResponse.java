package com.elvevik.fenvolin.net;

import java.util.List;

/** One page of a user's fans and its page number. */
public class FansResponse {
    public List list;
    public int page;
}
