/*
 * Describes one item line of a create-order request: item and sku ids, quantity, price, an
 * extension string and the discounts chosen for that item.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * One item of an order to create.
 */
public class CreateOrderReqItemModel extends BaseRequest implements Serializable {
    String itemId;
    String itemSkuId;
    /**
     * Quantity and price are strings here, while ItemInfo keeps quantity as an int, so a value
     * copied between the two classes needs converting.
     */
    String quantity;
    String price;
    String extend;
    /**
     * These discounts belong to this single item. Shop-level discounts go in
     * CreateOrderReqShopInfo.discountList instead.
     */
    List<ItemDiscount> discountList;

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public List<ItemDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ItemDiscount> discountList) {
        this.discountList = discountList;
    }
}
