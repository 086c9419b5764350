/*
 * A single-method callback whose onSuccess receives the LoginResponse of the current user.
 */
package com.jalnelix.login.callback4;

import com.jalnelix.login.model.response.LoginResponse;

public interface LoginResultCallback {
    void onSuccess(LoginResponse currentUser);
}
