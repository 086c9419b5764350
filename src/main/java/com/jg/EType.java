/*
 * Names the check categories: ALL plus ten specific ones covering components, permissions,
 * intents, randomness, WebView, HTTPS and intent schemes. The static block's branch never runs,
 * since Boolean.FALSE unboxes to false.
 */
package com.jg;

import com.qualator.hack.Hack;

public enum EType {
    /**
     * 全部
     */
    ALL,
    /**
     * activity组件权限check
     */
    ACTIVITYCHECK,
    /**
     * provider组件权限check
     */
    PROVIDERCHECK,
    /**
     * receiver组件check
     */
    RECEIVERCHECK,
    /**
     * service权限check
     */
    SERVICESCHECK,
    /**
     * 权限check
     */
    PERMISSIONCHECK,
    /**
     * 安全的intentcheck
     */
    INTENTCHECK,
    /**
     * 随机不安全
     */
    SECURERANDOMCHECK,
    /**
     * webview
     */
    JSEXECUTECHECK,
    /**
     * https 版本
     */
    HTTPSCHECK,
    /**
     * intent-filter 漏洞
     */
    INTENTSCHEMECHECK;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
