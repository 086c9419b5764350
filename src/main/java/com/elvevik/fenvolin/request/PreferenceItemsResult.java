package com.elvevik.fenvolin.request;

import java.util.List;

/** A page of limited-time products (model.Product with their promotion) and the time bounds (ms) it covers. */
public class PreferenceItemsResult {
    public List items;
    public long minTimestamp;
    public long maxTimestamp;
}
