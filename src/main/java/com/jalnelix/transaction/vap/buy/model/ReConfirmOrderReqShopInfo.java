/*
 * One shop's entry in a re-confirm request. It holds the shop, f_shop_id and sup_id identifiers,
 * the order type, the items bought as ItemOrderModel lines, and shop-wide discounts.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class ReConfirmOrderReqShopInfo extends BaseRequest implements Serializable {
    @JSONField(name = "shop_id")
    String shopId;
    @JSONField(name = "f_shop_id")
    String fShopId;
    @JSONField(name = "sup_id")
    String supId;
    /**
     * Primitive int, so a request sent without a call to setOrderType carries 0, and parsing JSON
     * that lacks the key also leaves 0.
     */
    @JSONField(name = "order_type")
    int orderType;
    /**
     * The Java name is itemInfoList, but the JSON key is item_list, the same key ShopInfo uses for
     * its items.
     */
    @JSONField(name = "item_list")
    List<ItemOrderModel> itemInfoList;
    /**
     * This list uses ItemDiscount, the same type used for item-level discounts, whereas ShopInfo's
     * shop-level list uses ShopDiscount.
     */
    @JSONField(name = "discount_list")
    List<ItemDiscount> discountList;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getfShopId() {
        return fShopId;
    }

    public void setfShopId(String fShopId) {
        this.fShopId = fShopId;
    }

    public String getSupId() {
        return supId;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<ItemOrderModel> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<ItemOrderModel> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<ItemDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ItemDiscount> discountList) {
        this.discountList = discountList;
    }
}
