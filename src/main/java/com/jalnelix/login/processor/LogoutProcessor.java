package com.jalnelix.login.processor;

import com.jalnelix.login.callback4.ActionCallback;

/**
 * Runs when the user logs out (WdLogin.addLogoutProcessor).
 */
public interface LogoutProcessor extends ActionCallback {
}
