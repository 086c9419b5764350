package com.jalnelix.login.callback;

import com.android.internal.util.Predicate;

/**
 * 登录回调
 */
public interface LoginCallback {
    /**
     * Always true; it is set by calling initialize() when the interface is initialized.
     */
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onResult(byte[] result);

    void onComplete();
}
