package com.elvevik.fenvolin.util;

import android.content.Context;

import com.elvevik.fenvolin.request.ShoppingCartRequest;

/** The shopping cart's item count, kept under "cart" in the CounterStore. */
public class CartManager {

    /** Asks the server for the cart's count; the answer is stored and broadcast as count_changed. */
    public static void refreshCartCount(Context context) {
        new ShoppingCartRequest(context).execute();
    }
}
