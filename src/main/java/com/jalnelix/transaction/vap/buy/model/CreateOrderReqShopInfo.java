/*
 * Describes the part of a create-order request that belongs to one shop. It holds the shop ids, an
 * id-card string, the shop's price, original price and express fee, an order type, a note, the
 * item lines, and the discounts that apply to the whole shop. Every field is a plain value with no
 * checks.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * The part of an order to create that one shop sells.
 */
public class CreateOrderReqShopInfo extends BaseRequest implements Serializable {
    String shopId;
    /**
     * These accessors are spelled getfShopId and setfShopId, with a lowercase f, while ShopBase
     * uses getFShopId. Code that copies this value between the two classes must call each one by
     * its own spelling.
     */
    String fShopId;
    String supId;
    String idCard;
    /**
     * Price, original price and express fee are all strings, so they must be parsed before any
     * sum; nothing here combines them.
     */
    String price;
    String oriPrice;
    String expressFee;
    /**
     * The order type is a primitive int, so it reads 0 when it was never set.
     */
    int orderType;
    String note;
    /**
     * These are the item lines sold by this shop, while discountList below holds the discounts for
     * the shop as a whole.
     */
    List<CreateOrderReqItemModel> itemInfoList;
    List<ItemDiscount> discountList;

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<CreateOrderReqItemModel> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<CreateOrderReqItemModel> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<ItemDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ItemDiscount> discountList) {
        this.discountList = discountList;
    }
}
