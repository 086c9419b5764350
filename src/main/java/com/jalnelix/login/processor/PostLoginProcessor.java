package com.jalnelix.login.processor;

import com.jalnelix.login.callback4.LoginResultCallback;

/**
 * Runs after a successful login (WdLogin.addPostLoginProcessor).
 */
public interface PostLoginProcessor extends LoginResultCallback {
}
