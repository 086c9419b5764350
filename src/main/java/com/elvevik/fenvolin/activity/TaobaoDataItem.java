package com.elvevik.fenvolin.activity;

/** One id read from an imported Taobao page: an item's, or for the favourite shops a shop's. */
public class TaobaoDataItem {
    public String itemID;

    public TaobaoDataItem(String itemID) {
        this.itemID = itemID;
    }
}
