package com.elvevik.fenvolin.model;

/** Whether the user's micro-shop is bound to the account, and whether its profile is filled in. */
public class ShopBindInfo {
    public boolean bound;
    public boolean shopInfoComplete;

    public boolean isBound() {
        return bound;
    }

    public boolean isShopInfoComplete() {
        return shopInfoComplete;
    }
}
