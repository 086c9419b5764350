/*
 * Serializable request bean that adds item, SKU and quantity fields to BaseRequest.
 */
package com.jalnelix.vap.api.commonserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request to put an item into the cart.
 */
public class ReqAddCart extends BaseRequest implements Serializable {
    private String itemId;
    /**
     * A primitive, so an unset quantity is 0 rather than null, and nothing here checks that it is
     * positive.
     */
    private int quantity;
    private String skuId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
