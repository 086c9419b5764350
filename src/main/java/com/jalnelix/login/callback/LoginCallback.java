package com.jalnelix.login.callback;

import com.jalnelix.login.model.response.LoginResponse;

/**
 * Implemented by the caller to learn whether a login was cancelled or succeeded.
 */
public interface LoginCallback {
    void onCancel();

    void onLoginSuccess(LoginResponse response);
}
