package com.jalnelix.vap.android.interceptor;

/** Rewrites the URL of a gateway request; null or empty keeps it. */
public interface UrlInterceptor {
    String intercept(String url, boolean https);
}
