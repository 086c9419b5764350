/*
 * Carries the code from the WX authorization step together with the device ClientInfo and a
 * captcha session and answer pair.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

/**
 * 微信登录请求参数
 */
public class WXLoginParam implements Serializable {
    /**
     * 微信授权登录返回的code
     */
    public String code;

    public ClientInfo clientInfo;

    public String captchaSession;
    public String captchaAnswer;

    public WXLoginParam() {
    }

}
