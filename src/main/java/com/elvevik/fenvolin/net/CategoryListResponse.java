package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.ShopInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of nearby shops (near_shop.do): the shops, their page, and — for the first request —
 * the address of the location, its poi sign and the categories to show as tabs.
 */
public class CategoryListResponse implements Serializable {

    public String address;
    public String poiSign;
    public List<Category> categories;
    public List<ShopInfo> items;
    public int page;
}
