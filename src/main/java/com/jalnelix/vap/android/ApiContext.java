package com.jalnelix.vap.android;

import java.util.Map;

/**
 * Supplies the "context" part of every gateway request (common parameters of the app and user).
 */
public interface ApiContext {
    Map<String, Object> getParams(Api callBy);
}
