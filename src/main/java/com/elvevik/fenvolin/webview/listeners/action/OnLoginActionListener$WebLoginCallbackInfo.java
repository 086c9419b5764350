/*
 * Serializable record of one login request from a web page. OnLoginActionListener fills it from
 * the page's parameters and hands it to the login screen. It comes back in the reply message, so
 * the page's JavaScript callback can still be called after the login.
 */
package com.elvevik.fenvolin.webview.listeners.action;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * web页面登录回调信息
 * 
 */
public final class OnLoginActionListener$WebLoginCallbackInfo implements Serializable {
    /**
     * Fixed, so that an instance serialized into the login round trip still deserializes into this
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Taken from the page's "startUrl" parameter; it is also the URL reported in the login
     * exposure event.
     */
    public String url;

    /**
     * Taken from the page's "act" parameter.
     */
    public String action;

    public String id;

    public String title;

    /**
     * 登陆类型
     */
    public String type;

    /**
     * 回调方法名
     */
    public String callbackFunc;

    /**
     * 回调路径
     */
    public String callbackUrl;

    /**
     * 成功后回调携带的额外参数
     */
    public String extparam;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public OnLoginActionListener$WebLoginCallbackInfo() {
    }

}
