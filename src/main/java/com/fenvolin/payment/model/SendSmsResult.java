package com.fenvolin.payment.model;

/**
 * Answer of the sms check: passed or not, and the ticket that lets the password be set.
 */
public class SendSmsResult {
    public boolean success;
    public String ticket;
}
