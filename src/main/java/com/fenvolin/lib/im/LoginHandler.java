package com.fenvolin.lib.im;

/**
 * Lets the host app log the user in when a message of the given type needs it.
 */
public interface LoginHandler {
    void requireLogin(int messageType);
}
