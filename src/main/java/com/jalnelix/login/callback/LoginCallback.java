package com.jalnelix.login.callback;

import com.android.internal.util.Predicate;
import com.jalnelix.login.callback4.LoginHook;
import com.jalnelix.login.model.response.LoginResponse;

/**
 * Implemented by the caller to learn whether a login was cancelled or succeeded.
 * 登录回调: also hands on the captcha image (onResult) or the end of a captcha fetch (onComplete).
 * Each implementor overrides only the methods it cares about.
 */
public interface LoginCallback extends LoginHook {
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

    default void onCancel() {
    }

    default void onLoginSuccess(LoginResponse response) {
    }

    default void onResult(byte[] result) {
    }

    default void onComplete() {
    }
}
