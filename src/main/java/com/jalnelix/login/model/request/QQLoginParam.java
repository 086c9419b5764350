/*
 * Groups openId, accessToken and expiresIn from QQ authorization with the device ClientInfo;
 * expiresIn is kept as a String, not a number.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

public class QQLoginParam implements Serializable {
    /**
     * QQ 授权登录返回的openId
     */
    public String openId;
    /**
     * QQ 授权登录返回的accessToken
     */
    public String accessToken;
    /**
     * QQ 授权登录返回的expiresIn
     */
    public String expiresIn;

    public ClientInfo clientInfo;

    public QQLoginParam() {
    }

}
