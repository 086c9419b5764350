package com.elvevik.fenvolin.net;

import java.util.List;

/**
 * One page of a shop's products in a sort: the items (BabyItem), the page, the time stamp the
 * next page of the default (time) sort starts below, and the list type and style the server asks
 * for.
 */
public class ShopProductData {

    public List items;
    public int page;
    public long timeStamp;
    public int listType;
    public int listStyle;
}
