package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Reaching the end of the favourite-shop list loads its next page. */
class FavListLoadListener implements RefreshListener {

    private final ShopFavFragment fragment;

    FavListLoadListener(ShopFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFavs();
    }

    @Override
    public void onLoadMore() {
        fragment.loadFavs();
    }
}
