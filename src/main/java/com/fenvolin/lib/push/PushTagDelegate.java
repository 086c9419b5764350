package com.fenvolin.lib.push;

/**
 * Supplied by the app (PushManager2.setTagDelegate): fetches the tags this device should carry.
 */
public interface PushTagDelegate {
    void obtainTags(PushTagCallback callback);
}
