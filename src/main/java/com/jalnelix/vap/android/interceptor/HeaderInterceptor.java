package com.jalnelix.vap.android.interceptor;

import java.util.Map;

/** Adds headers to the gateway requests of the API it is registered for. */
public interface HeaderInterceptor {
    Map<String, String> getHeaders();
}
