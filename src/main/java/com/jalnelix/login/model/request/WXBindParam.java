/*
 * Carries the phone number, country code and verification code to bind, along with the session
 * from the earlier authorization login, the device ClientInfo and a captcha session and answer
 * pair.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

/**
 * 微信绑定手机号请求参数
 */
public class WXBindParam implements Serializable {
    public String phone;
    public String vcode;
    /**
     * 微信授权登录返回的sessionId
     */
    public String session;
    public ClientInfo clientInfo;
    public String countryCode;

    public String captchaSession;
    public String captchaAnswer;

    public WXBindParam() {
    }

}
