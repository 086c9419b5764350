/*
 * Holds one shop of an order: its ids, its name and a list of OrderType entries.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * A shop of an order and its order types.
 */
public class ShopBase extends BaseRequest implements Serializable {
    String shopId;
    /**
     * These accessors are getFShopId and setFShopId, with an uppercase F, unlike the lowercase f
     * used in CreateOrderReqShopInfo.
     */
    String fShopId;
    String supId;
    String shopName;
    /**
     * The setter keeps the caller's list itself, and the list may be null when the shop lists no
     * order types.
     */
    List<OrderType> orderTypeList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFShopId() {
        return fShopId;
    }

    public void setFShopId(String fShopId) {
        this.fShopId = fShopId;
    }

    public String getSupId() {
        return supId;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<OrderType> getOrderTypeList() {
        return orderTypeList;
    }

    public void setOrderTypeList(List<OrderType> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }
}
