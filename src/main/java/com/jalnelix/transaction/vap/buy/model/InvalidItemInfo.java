/*
 * Describes one item the server refuses to sell. It carries the item id, name, head image, sku
 * name and a reason string.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * An item that can't be bought, and why.
 */
public class InvalidItemInfo extends BaseRequest implements Serializable {
    String itemId;
    String itemName;
    /**
     * This image string is kept as the server sends it and is not checked here.
     */
    String itemHeadImg;
    String skuName;
    /**
     * The reason is free text from the server, meant to be shown as it is; nothing here maps it to
     * a code.
     */
    String invalidReason;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemHeadImg() {
        return itemHeadImg;
    }

    public void setItemHeadImg(String itemHeadImg) {
        this.itemHeadImg = itemHeadImg;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }
}
