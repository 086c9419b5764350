package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.IOSListViewListener;

/** Reaching the end of the shop-update list loads its next page. */
class UpdateListLoadListener implements IOSListViewListener {

    private final ShopUpdateFragment fragment;

    UpdateListLoadListener(ShopUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUpdates();
    }

    @Override
    public void onLoadMore() {
        fragment.loadUpdates();
    }
}
