package com.fenvolin.weishop.api;

import java.util.List;

/** The list of the users who follow (collect) the shop. */
public class CollectShopPage {
    public List<CollectShopItem> items;
}
