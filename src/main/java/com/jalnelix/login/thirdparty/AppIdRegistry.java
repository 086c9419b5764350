/*
 * Keeps a static map from an app name to its WeChat and QQ app IDs, filled by register. The class
 * offers no getter, so reads go through the public appIds field, which is null until the first
 * register call.
 */
package com.jalnelix.login.thirdparty;

import com.android.internal.util.Predicate;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:微信AppId与QQAppId注册
 */
public class AppIdRegistry {
    public static Map<String, AppId> appIds;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void register(String appName, AppId appId) {
        if (appIds == null) {
            appIds = new HashMap<>();
        }
        // Registering the same name again replaces its earlier AppId.
        appIds.put(appName, appId);
    }

    public static class AppId {
        public String wechatId;//微信ID
        public String qqId;//QQID

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Both IDs start as empty strings instead of null.
         */
        public AppId() {
            this("", "");
        }

        public AppId(String wechatId, String qqId) {
            this.wechatId = wechatId;
            this.qqId = qqId;
        }
    }
}
