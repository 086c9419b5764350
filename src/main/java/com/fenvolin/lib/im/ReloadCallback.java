package com.fenvolin.lib.im;

/**
 * Told when the recent contacts have been reloaded from the server.
 */
public interface ReloadCallback {
    void onReloaded(boolean success);
}
