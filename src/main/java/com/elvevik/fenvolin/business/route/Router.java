package com.elvevik.fenvolin.business.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.business.route.params.RouteOptions;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.business.util.UrlUtils;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivity;
import com.elvevik.fenvolin.ui.common.route.RoutePaths;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.fenvolin.nav.Nav;

import java.util.Map;

public class Router {
    private static final String TAG = Router.class.getSimpleName();

    /**
     * Returns null when the intent or its data URI is null, so callers must check before use.
     */
    public static RouteInfo parseIntent(Intent intent) {
        RouteInfo route = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                route = parseUri(uri);
            }
        }
        return route;
    }

    public static RouteInfo parseUri(Uri uri) {
        RouteInfo route = new RouteInfo();
        route.setScheme(uri.getScheme());
        route.setHost(uri.getHost());
        // The raw path goes through StringUtil.stripRepeated with "/" and 1 before it is stored,
        // and the query is read from the encoded form.
        route.setPath(StringUtil.stripRepeated(uri.getPath(), "/", 1));
        route.setParams(UrlUtils.parseQueryString(uri.getEncodedQuery()));
        return route;
    }


    public static String buildUrl(String path) {
        // Uses a fixed default scheme and host; null params mean no query part is added.
        return buildUrl("vdidealife", "idl", path, null);
    }

    public static String buildUrl(String scheme, String host, String path, Map<String, String> params) {
        String url = scheme + "://" + host + "/" + path;
        if (params != null && params.size() > 0) {
            url += "?" + UrlUtils.toQueryString(params);
        }
        return url;
    }

    public static boolean open(Context context, String url) {
        return open(context, url, null, null);
    }

    public static boolean open(Context context, String url, Map<String, String> params) {
        return open(context, url, params, null);
    }

    public static boolean open(Context context, String url, Map<String, String> params, RouteOptions routeParams) {
        // Stays false for a null or empty URL, and Nav is never reached in that case.
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            if (routeParams == null) {
                routeParams = RouteOptions.builder().build();
            }

            if (params != null && params.size() > 0) {
                url = UrlUtils.appendParam(url, UrlUtils.toQueryString(params));
            }

            Nav builder = Nav.from(context);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application or Service; without it the launch
            // throws.
            if (!(context instanceof Activity)) {
                builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (routeParams != null) {
                // The builder's default request code is -1, so only positive codes are passed on;
                // 0 is skipped too.
                if (routeParams.getRequestCode() > 0) {
                    builder.setRequestCode(routeParams.getRequestCode());
                }
                if (routeParams.getExtras() != null) {
                    builder.setExtras(routeParams.getExtras());
                }
            }
            if (builder.open(url)) {
                result = true;
            } else if (!(context instanceof WebViewActivity) && UrlUtils.isHttpUrl(url)) {
                // URLs that no route handles are shown in the in-app web view
                Router.open(context, RoutePaths.WEBVIEW, new UrlParamBuilder().setUrl(url).getParams());
                // Reported as true once the web view route is requested, independent of what that
                // nested open returns. Inside a WebViewActivity, an unhandled http URL returns
                // false instead of opening another web view.
                result = true;
            }
        }
        return result;
    }

}
