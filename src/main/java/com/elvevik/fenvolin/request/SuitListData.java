package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of suits and the time (ms) of its oldest suit, the next page's upper bound. */
public class SuitListData {

    public List<SuitSummary> suits;
    public long maxTime;
}
