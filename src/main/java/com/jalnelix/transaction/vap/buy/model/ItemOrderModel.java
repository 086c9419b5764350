/*
 * Holds one item line of an order: item identity, display text, SKU, prices, quantity and the
 * item's own discounts. fastjson reads and writes the snake_case keys named in the @JSONField
 * annotations, while price and quantity have no annotation and keep their Java names as keys.
 * ShopInfo and ReConfirmOrderReqShopInfo both hold lists of this class, so a field change here
 * affects both.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.List;

public class ItemOrderModel implements Serializable {
    @JSONField(name = "item_id")
    public String itemId;
    @JSONField(name = "item_name")
    public String itemName;
    @JSONField(name = "item_discount_desc")
    public String itemDiscountDesc;
    @JSONField(name = "item_type")
    public String itemType;
    @JSONField(name = "item_head_img")
    public String itemHeadImg;
    @JSONField(name = "item_sku_id")
    public String itemSkuId;
    @JSONField(name = "item_sku_title")
    public String itemSkuTitle;
    /**
     * Both prices are held as strings rather than numbers, so callers must parse them before
     * comparing or summing.
     */
    @JSONField(name = "ori_price")
    public String oriPrice;
    public String price;
    /**
     * Boxed Long, so a missing quantity stays null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    public Long quantity;
    /**
     * Item-level discounts, kept apart from the shop-level discount lists; this stays null when
     * the JSON has no discount_list key.
     */
    @JSONField(name = "discount_list")
    public List<ItemDiscount> discountList;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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

    public String getItemDiscountDesc() {
        return itemDiscountDesc;
    }

    public void setItemDiscountDesc(String itemDiscountDesc) {
        this.itemDiscountDesc = itemDiscountDesc;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemHeadImg() {
        return itemHeadImg;
    }

    public void setItemHeadImg(String itemHeadImg) {
        this.itemHeadImg = itemHeadImg;
    }

    public String getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(String itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public String getItemSkuTitle() {
        return itemSkuTitle;
    }

    public void setItemSkuTitle(String itemSkuTitle) {
        this.itemSkuTitle = itemSkuTitle;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public List<ItemDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ItemDiscount> discountList) {
        this.discountList = discountList;
    }
}
