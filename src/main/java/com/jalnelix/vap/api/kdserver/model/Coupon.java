/*
 * Plain serializable bean describing one coupon, with no behavior beyond getters and setters.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * A coupon.
 */
public class Coupon implements Serializable {
    private String couponId;
    private String title;
    /**
     * Held as a string, so no numeric parsing or rounding happens here.
     */
    private String price;
    /**
     * A raw int code with no named values in this class, and 0 when unset.
     */
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
