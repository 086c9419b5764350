/*
 * Describes one coupon of a shop: its id, title, condition text, valid-time text and an int
 * status.
 */
package com.jalnelix.transaction.vap.coupon.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * A coupon of a shop.
 */
public class ShopCouponModel extends BaseRequest implements Serializable {
    String couponId;
    String title;
    /**
     * The condition and valid time are display strings, so no date or amount is parsed here.
     */
    String condition;
    String validTime;
    /**
     * Status is a primitive int, so a coupon without a status reads as 0.
     */
    int status;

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

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
