/*
 * Groups the cart entries of one shop as parsed from JSON, together with the shop id, name,
 * discount text and a coupon-entry flag, each also exposed through getter and setter pairs.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Public fields and accessors both reach the same state, so a change made through either is
 * visible through the other.
 */
public class ShopItemModel extends BaseRequest implements Serializable {
    //商品集合
    @JSONField(name = "items")
    public ArrayList<ItemCartModel> shopItems;
    //店铺id
    @JSONField(name = "shop_id")
    public String shopId;
    //店铺名字
    @JSONField(name = "shop_name")
    public String shopName;
    //优惠信息
    @JSONField(name = "discount_desc")
    public String shopDiscountDes;
    //是否展示我的优惠券入口
    @JSONField(name = "display_coupon")
    public int shopCoupon;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns the stored ArrayList itself, so changes made by the caller alter this model; it is
     * null when items was absent.
     */
    public ArrayList<ItemCartModel> getShopItems() {
        return shopItems;
    }

    public void setShopItems(ArrayList<ItemCartModel> shopItems) {
        this.shopItems = shopItems;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopDiscountDes() {
        return shopDiscountDes;
    }

    public void setShopDiscountDes(String shopDiscountDes) {
        this.shopDiscountDes = shopDiscountDes;
    }

    /**
     * Primitive int, so a missing display_coupon reads as 0.
     */
    public int getShopCoupon() {
        return shopCoupon;
    }

    public void setShopCoupon(int shopCoupon) {
        this.shopCoupon = shopCoupon;
    }
}
