/*
 * Carries the shop id whose coupons are requested.
 */
package com.jalnelix.transaction.vap.coupon.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Asks for a shop's coupons.
 */
public class GetCouponListByShopReqDTO extends BaseRequest implements Serializable {
    String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
