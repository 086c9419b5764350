package com.qualator.lib.jsbridge.handler;

import com.qualator.lib.jsbridge.core.ResultCallback;

import org.json.JSONObject;

/** Handles the native calls of a page (kdbridge://…?module=…&identifier=…); replies through the callback. */
public interface RequestHandler extends WebViewBridge {
    void handle(String module, String identifier, JSONObject param, ResultCallback callback);

    /** Whether module/identifier is handled; every call is offered to handle unless overridden. */
    default boolean supports(String module, String identifier) {
        return true;
    }
}
