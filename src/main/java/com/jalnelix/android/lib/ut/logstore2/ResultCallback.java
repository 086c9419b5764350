package com.jalnelix.android.lib.ut.logstore2;

/**
 * Hands back the result of a storage read or a built log record, on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
