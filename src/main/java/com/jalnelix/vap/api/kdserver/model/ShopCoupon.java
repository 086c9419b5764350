/*
 * Serializable wrapper around a list of Coupon beans. The list is null until set and is returned
 * as stored.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's coupons.
 */
public class ShopCoupon implements Serializable {
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
