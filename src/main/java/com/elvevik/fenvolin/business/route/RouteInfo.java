/*
 * Holds the parts of a parsed route URI (scheme, host, path and query map) and turns them back
 * into a URL string; Router.parseUri fills it.
 */
package com.elvevik.fenvolin.business.route;

import com.elvevik.fenvolin.business.util.UrlUtils;

import java.util.Map;

/**
 * @brife 路由转换后对象
 */
public class RouteInfo {
    private String scheme;
    private String host;
    private String path;
    private Map<String, String> params;

    /**
     * @return URL Param
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String toUrl() {
        return buildUrl(scheme, host, path, params);
    }

    String buildUrl(String scheme, String host, String path, Map<String, String> params) {
        String url = scheme + "://" + host + "/" + path;
        // The query is appended only for a non-empty map, so null or empty params leave no
        // trailing "?".
        if (params != null && params.size() > 0) {
            url += "?" + UrlUtils.toQueryString(params);
        }
        return url;
    }
}
