/*
 * Declares login, bound by @Api to "login.getLogin" version 1.0 in scope "commonserver"; the
 * LoginResponse comes back only through the ResultCallback, never as a return value.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.LoginParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface LoginApi {

    @Api(name = "login.getLogin", version = "1.0", scope = "commonserver")
    void login(LoginParam loginParam, ResultCallback<LoginResponse> callback);

}
