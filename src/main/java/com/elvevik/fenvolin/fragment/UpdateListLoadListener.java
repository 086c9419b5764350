package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Reaching the end of the shop-update list loads its next page. */
class UpdateListLoadListener implements RefreshListener {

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
