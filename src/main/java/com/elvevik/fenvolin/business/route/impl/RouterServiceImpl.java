/*
 * Implements RouterService by forwarding each call unchanged to the static Router methods. It
 * keeps no state of its own, so it behaves exactly like Router, and RouterModule returns it as the
 * injected RouterService.
 */
package com.elvevik.fenvolin.business.route.impl;

import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.route.Router;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.route.params.RouteOptions;

import java.util.Map;

/**
 * 使用Nav来实现路由
 */
public class RouterServiceImpl implements RouterService {

    @Override
    public RouteInfo parseIntent(Intent intent) {
        // Null when the intent or its data URI is null.
        return Router.parseIntent(intent);
    }

    @Override
    public boolean open(Context context, String url, Map<String, String> param, RouteOptions routeParams) {
        return Router.open(context,url,param,routeParams);
    }

    @Override
    public boolean open(Context context, String url) {
        return Router.open(context, url);
    }

    @Override
    public boolean open(Context context, String url, Map<String, String> param) {
        return Router.open(context,url,param);
    }
}
