package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Reaching the end of the used-coupon list loads its next page. */
class MessageListener implements RefreshListener {

    private final UserCouponsUsedFragment fragment;

    MessageListener(UserCouponsUsedFragment fragment) {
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
