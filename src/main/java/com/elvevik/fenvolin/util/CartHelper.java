package com.elvevik.fenvolin.util;

import android.content.Context;

import com.elvevik.fenvolin.request.ShoppingCartRequest;

/** Asks the server for the cart's item count; the reply updates CounterStore "cart". */
public class CartHelper {

    public static void refresh(Context context) {
        new ShoppingCartRequest(context).execute();
    }
}
