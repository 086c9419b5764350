/*
 * Wraps the device ClientInfo as the only field of a logout parameter.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

public class LogoutParam implements Serializable {
    public ClientInfo clientInfo;

    public LogoutParam() {
    }
}
