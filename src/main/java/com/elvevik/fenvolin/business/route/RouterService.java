/*
 * Routing contract for injection: the open overloads return whether a URL was handled, with
 * optional query params and RouteOptions; parseIntent extracts a RouteInfo from an Intent's data.
 */
package com.elvevik.fenvolin.business.route;

import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.business.route.params.RouteOptions;

import java.util.Map;

/**
 * 路由服务
 */

public interface RouterService {
    boolean open(Context context, String url);
    boolean open(Context context, String url, Map<String,String> param);
    boolean open(Context context, String url,Map<String, String> param, RouteOptions routeParams);

    RouteInfo parseIntent(Intent intent);
}
