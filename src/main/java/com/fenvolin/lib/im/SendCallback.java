package com.fenvolin.lib.im;

/**
 * Told whether a sent message reached the server.
 */
public interface SendCallback {
    void onSent(ImMessage message);

    void onFailed(ImMessage message, int code, String msg);
}
