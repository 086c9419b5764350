/*
 * Names one item to price: item id, sku id, quantity and an extension string.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * An item to buy: id, sku and quantity.
 */
public class ItemInfo extends BaseRequest implements Serializable {
    String itemId;
    String itemSkuId;
    /**
     * Quantity is a primitive int, so an unset quantity is sent as 0. It is an int here, but a
     * string in CreateOrderReqItemModel.
     */
    int quantity;
    String extend;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(String itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
