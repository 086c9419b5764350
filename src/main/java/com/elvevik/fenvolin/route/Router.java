package com.elvevik.fenvolin.route;

import android.content.Context;

import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.route.params.ItemDetailParams;
import com.elvevik.fenvolin.route.params.ShopDetailParams;
import com.elvevik.fenvolin.route.request.UrlRequest;

/** Opens a url request of the older version's screens through {@link JumpHelper}. */
public class Router {

    public static boolean open(Context context, UrlRequest request) {
        return JumpHelper.jumpByUrl(context, request.getUrl());
    }

    /** Opens the shop's page; the source becomes its statistics path. */
    public static boolean open(Context context, ShopDetailParams params) {
        ShopNavigator.openShop(context, params.getShopId(), Path.create(params.getH5Source()), null);
        return true;
    }

    /** Opens the item's page; the source becomes its statistics path. */
    public static boolean open(Context context, ItemDetailParams params) {
        ShopNavigator.openProduct(context, params.getItemId(), Path.create(params.getH5Source()), null);
        return true;
    }
}
