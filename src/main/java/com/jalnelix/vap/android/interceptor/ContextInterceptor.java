package com.jalnelix.vap.android.interceptor;

import java.util.Map;

/** Edits the "context" part of a gateway request in place. */
public interface ContextInterceptor {
    void intercept(Map<String, Object> context);
}
