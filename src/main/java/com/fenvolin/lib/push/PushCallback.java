package com.fenvolin.lib.push;

/**
 * Outcome of reporting the push tokens to the app's server.
 */
public interface PushCallback {
    void onSuccess();

    void onError(String errorMsg);
}
