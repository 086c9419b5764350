package com.elvevik.fenvolin.fragment;

/** Told when the number of favourite shops has changed. */
public interface ShopFavDataListener {
    void onCountChanged();
}
