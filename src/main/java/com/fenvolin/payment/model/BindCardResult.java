package com.fenvolin.payment.model;

/**
 * Answer of the bind-card call: on success the token and notify token of the sms step, else the
 * message.
 */
public class BindCardResult {
    public boolean success;
    public String token;
    public String notifyToken;
    public String message;
}
