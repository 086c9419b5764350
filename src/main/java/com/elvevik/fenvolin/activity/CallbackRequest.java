package com.elvevik.fenvolin.activity;

/**
 * What a web page asks back after an account binding: the platform (accountType), and either a url
 * to post the binding to or a JS function to call (callbackType "25": platform, name, token; "30":
 * user id, nick name, callbackArgument).
 */
public class CallbackRequest {
    public String accountType;
    public String callbackUrl;
    public String callbackFunction;
    public String callbackType;
    public String callbackArgument;
}
