/*
 * Declares the two coupon gateway calls: listing a shop's coupons, and fetching a coupon. Both use
 * scope commonserver and the default auth and timeout from Api.
 */
package com.jalnelix.transaction.vap.coupon;

import com.jalnelix.transaction.vap.coupon.model.FetchShopCouponRespDTO;
import com.jalnelix.transaction.vap.coupon.model.GetCouponListByShopReqDTO;
import com.jalnelix.transaction.vap.coupon.model.GetCouponListByShopRespDTO;
import com.jalnelix.vap.android.Api;
import com.qualator.network.vap.core.VapCallback;

import java.util.Map;

/**
 * Gateway APIs of shop coupons: the coupons of a shop, and taking one.
 */
public interface CouponApi {
    @Api(name = "coupon.getCouponListByShop", version = "1.0", scope = "commonserver")
    void getCouponListByShop(GetCouponListByShopReqDTO request, VapCallback<GetCouponListByShopRespDTO> callback);

    /**
     * This call takes a raw Map instead of a DTO, so the caller chooses the keys and values, and
     * nothing here checks them.
     */
    @Api(name = "coupon.fetchShopCoupon", version = "1.0", scope = "commonserver")
    void fetchShopCoupon(Map<String, Object> request, VapCallback<FetchShopCouponRespDTO> callback);
}
