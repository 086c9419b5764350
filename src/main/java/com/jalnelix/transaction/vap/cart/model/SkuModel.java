/*
 * Describes the sku of a cart entry: its id, title, price, original price and stock, all kept as
 * strings.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * The sku of a cart item.
 */
public class SkuModel extends BaseRequest implements Serializable {
    String skuId;
    String skuTitle;
    /**
     * Price and original price are strings, so any discount shown from them needs both parsed
     * first.
     */
    String skuPrice;
    String skuOriginalPrice;
    /**
     * Stock is also a string, so it must be parsed before it is compared with a quantity.
     */
    String skuStock;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getSkuOriginalPrice() {
        return skuOriginalPrice;
    }

    public void setSkuOriginalPrice(String skuOriginalPrice) {
        this.skuOriginalPrice = skuOriginalPrice;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }
}
