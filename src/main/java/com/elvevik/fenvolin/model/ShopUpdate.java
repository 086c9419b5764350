/*
 * Holds one favourite shop's recent activity: its id, name, picture, description, a time value and
 * its new items as ProductInfo entries. The class has getters only, so values must be filled in
 * from outside.
 */
package com.elvevik.fenvolin.model;

import java.util.List;

/** What one favourite shop put up lately: the shop and its new items. */
public class ShopUpdate {
    private String shopId;
    private String shopName;
    private String shopImgUrl;
    private String description;
    private long time;
    /**
     * The list is returned as it is held, and it is null if it was never filled.
     */
    private List<ProductInfo> items;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }

    public List<ProductInfo> getItems() {
        return items;
    }
}
