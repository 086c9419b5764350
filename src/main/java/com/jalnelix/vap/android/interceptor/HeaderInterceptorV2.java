package com.jalnelix.vap.android.interceptor;

import java.util.Map;

/** Edits the headers of a gateway request in place. */
public interface HeaderInterceptorV2 {
    void intercept(Map<String, String> headers);
}
