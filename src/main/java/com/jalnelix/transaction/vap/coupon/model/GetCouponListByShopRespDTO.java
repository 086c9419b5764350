/*
 * Serializable bean for a shop's coupon list: the coupon_list entries as ShopCouponModel objects
 * and a separate coupon_count, both bound by JSON key.
 */
package com.jalnelix.transaction.vap.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class GetCouponListByShopRespDTO extends BaseRequest implements Serializable {
    @JSONField(name = "coupon_list")
    List<ShopCouponModel> couponList;
    /**
     * Held apart from couponList, and nothing here keeps it equal to the list size, so a reply
     * could carry 5 here and 3 list entries.
     */
    @JSONField(name = "coupon_count")
    int couponCount;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public List<ShopCouponModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCouponModel> couponList) {
        this.couponList = couponList;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }
}
