package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Reaching the end of the usable-coupon list loads its next page. */
class Adapter implements RefreshListener {

    private final UserCouponsCanuseFragment fragment;

    Adapter(UserCouponsCanuseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCoupons();
    }

    @Override
    public void onLoadMore() {
        fragment.loadCoupons();
    }
}
