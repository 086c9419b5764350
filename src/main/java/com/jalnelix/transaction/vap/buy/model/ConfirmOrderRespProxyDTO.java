/*
 * Holds the priced result: one ShopInfo per shop, a list of items that cannot be bought, and two
 * totals. All fields start as null.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * The priced order: per shop, the items that can't be bought, and the totals.
 */
public class ConfirmOrderRespProxyDTO extends BaseRequest implements Serializable {
    /**
     * Either list may be null when the server sends nothing for it, so callers should check before
     * iterating.
     */
    List<ShopInfo> shopProxyDTOs;
    List<InvalidItemInfo> invalidItemList;
    /**
     * Both totals are strings, so any arithmetic or comparison on them needs parsing first, and
     * parsing a null or malformed value fails.
     */
    String totalPayPrice;
    String totalSavePrice;

    public List<ShopInfo> getShopProxyDTOs() {
        return shopProxyDTOs;
    }

    public void setShopProxyDTOs(List<ShopInfo> shopProxyDTOs) {
        this.shopProxyDTOs = shopProxyDTOs;
    }

    public List<InvalidItemInfo> getInvalidItemList() {
        return invalidItemList;
    }

    public void setInvalidItemList(List<InvalidItemInfo> invalidItemList) {
        this.invalidItemList = invalidItemList;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public String getTotalSavePrice() {
        return totalSavePrice;
    }

    public void setTotalSavePrice(String totalSavePrice) {
        this.totalSavePrice = totalSavePrice;
    }
}
