package com.elvevik.fenvolin.fragment;

/** Told when the favourite-shop list enters (1) or leaves (0) its edit mode. */
public interface ShopFavCountListener {
    void onModeChanged(int mode);
}
