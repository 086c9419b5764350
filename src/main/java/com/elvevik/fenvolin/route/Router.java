package com.elvevik.fenvolin.route;

import android.content.Context;

import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.route.request.UrlRequest;

/** Opens a url request of the older version's screens through {@link JumpHelper}. */
public class Router {

    public static boolean open(Context context, UrlRequest request) {
        return JumpHelper.jumpByUrl(context, request.getUrl());
    }
}
