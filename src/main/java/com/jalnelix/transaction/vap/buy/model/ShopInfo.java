/*
 * Describes one shop's part of an order. It holds base shop data, three price totals, the delivery
 * options, the ordered items, shop-level discounts and the ID-card fields. The existing comments
 * define each total. All three totals are strings, so checking that the item prices add up to them
 * requires parsing first.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class ShopInfo extends BaseRequest implements Serializable {
    /**
     * The JSON key is shop, not shopBase.
     */
    @JSONField(name = "shop")
    ShopBase shopBase; //店铺基础信息
    @JSONField(name = "ori_total_price")
    String oriTotalPrice;//商品原价总价(该店所有购买的商品原价总和)
    @JSONField(name = "total_price")
    String totalPrice;//商品打折后的总价(该店所有购买的商品折后价总和)
    @JSONField(name = "total_pay_price")
    String totalPayPrice;// 当前商铺订单总额
    /**
     * The JSON key is express_list, holding a list of Express entries.
     */
    @JSONField(name = "express_list")
    List<Express> expressList;//店铺运送方式列表
    @JSONField(name = "item_list")
    List<ItemOrderModel> itemInfoList;//订单商品信息列表
    @JSONField(name = "discount_list")
    List<ShopDiscount> discountList;//店铺级别的折扣
    /**
     * Primitive int, so a missing need_id_card key reads as 0. The related idCardCode string stays
     * null unless it is supplied.
     */
    @JSONField(name = "need_id_card")
    int needIdCard;
    @JSONField(name = "id_card_code")
    String idCardCode;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ShopBase getShopBase() {
        return shopBase;
    }

    public void setShopBase(ShopBase shopBase) {
        this.shopBase = shopBase;
    }

    public String getOriTotalPrice() {
        return oriTotalPrice;
    }

    public void setOriTotalPrice(String oriTotalPrice) {
        this.oriTotalPrice = oriTotalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public List<Express> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<Express> expressList) {
        this.expressList = expressList;
    }

    public List<ItemOrderModel> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<ItemOrderModel> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<ShopDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ShopDiscount> discountList) {
        this.discountList = discountList;
    }

    public int getNeedIdCard() {
        return needIdCard;
    }

    public void setNeedIdCard(int needIdCard) {
        this.needIdCard = needIdCard;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
    }
}
