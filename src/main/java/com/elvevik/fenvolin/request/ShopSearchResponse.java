package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of a shop's products matching the keywords (BabyItem), and its page. */
public class ShopSearchResponse {

    public List items;
    public int page;
}
