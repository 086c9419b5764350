/*
 * Serializable bean for a coupon fetch result: a stock count, a flag for whether fetching may
 * continue and the buyer's coupon status, each bound to its JSON key and exposed through
 * accessors.
 */
package com.jalnelix.transaction.vap.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class FetchShopCouponRespDTO extends BaseRequest implements Serializable {
    /**
     * No annotation, so it binds to the key stock, and a missing key leaves 0.
     */
    int stock;
    /**
     * Primitive boolean, so a reply without could_continue_fetch reads as false; its getter
     * follows the bean convention of an is prefix for booleans.
     */
    @JSONField(name = "could_continue_fetch")
    boolean couldContinueFetch;
    /**
     * 买家的优惠券状态
     */
    @JSONField(name = "buyer_coupon_status")
    int buyerCouponStatus;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isCouldContinueFetch() {
        return couldContinueFetch;
    }

    public void setCouldContinueFetch(boolean couldContinueFetch) {
        this.couldContinueFetch = couldContinueFetch;
    }

    public int getBuyerCouponStatus() {
        return buyerCouponStatus;
    }

    public void setBuyerCouponStatus(int buyerCouponStatus) {
        this.buyerCouponStatus = buyerCouponStatus;
    }
}
