package com.elvevik.fenvolin.fragment;

/** A product page under a shop's tab bar: its tab position, and whether it shows any item. */
public interface ShopTabPage {

    void setPosition(int position);

    boolean isEmpty();
}
