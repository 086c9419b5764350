package com.elvevik.fenvolin.model;

/** A coupon of the user: the shop it is for, its value and condition (cents) and when it holds. */
public class UserCoupon {
    public String couponId;
    public String shopId;
    public String shopName;
    public String title;
    public long price;
    public long condition;
    public long startTime;
    public long endTime;
    public int status;
}
