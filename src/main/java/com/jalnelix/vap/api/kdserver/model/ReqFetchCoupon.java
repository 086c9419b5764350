/*
 * BaseRequest subclass naming the coupon to take and the shop it belongs to. Both ids are strings
 * and null until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request to take a coupon.
 */
public class ReqFetchCoupon extends BaseRequest implements Serializable {
    private String couponId;
    private String shopId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
