package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.IOSListViewListener;

/** Reaching the end of the used-coupon list loads its next page. */
class MessageListener implements IOSListViewListener {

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
