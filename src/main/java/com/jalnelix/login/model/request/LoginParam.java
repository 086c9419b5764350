package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

/**
 * Body of login.getLogin: phone and country code, the password in both encrypted forms, and on a
 * risky login either the SMS code or the captcha session and answer.
 */
public class LoginParam implements Serializable {
    public String countryCode;
    public String phone;
    public String version;
    public ClientInfo clientInfo;
    public String passwordb;
    public String passwords;
    public String vcode;
    public String captchaSession;
    public String captchaAnswer;

    public LoginParam() {
    }
}
