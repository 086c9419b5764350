/*
 * Declares the login operations that an implementation supplies, plus a DEFAULT that behaves as a
 * user who is never logged in. Each DEFAULT method logs its name under the DefaultLogin tag and
 * returns false, null or nothing. getClientInfo is the one method that returns null without
 * logging.
 */
package com.qualator.network.vap.core.configuration.login;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;

/**
 * Supplies login state and tokens. LoginManager calls logout when a token refresh fails with a
 * logout status.
 */
public interface LoginProvider {

    boolean isLogin();

    String getUserId();

    String getSellerId();

    String getUss();

    void logout();

    Object getClientInfo();

    String getRefreshToken();

    void setAccessToken(JSONObject json);

    String getAccessToken();

    /**
     * Interface fields are implicitly public static final, so this one stateless instance is
     * shared by every user of DEFAULT.
     */
    LoginProvider DEFAULT = new LoginProvider() {

        @Override
        public boolean isLogin() {
            Log.e("DefaultLogin", "isLogin()");
            return false;
        }

        @Override
        public String getUserId() {
            Log.e("DefaultLogin", "getUserId()");
            return null;
        }

        @Override
        public String getSellerId() {
            Log.e("DefaultLogin", "getSellerId()");
            return null;
        }

        @Override
        public String getUss() {
            Log.e("DefaultLogin", "getUss()");
            return null;
        }

        @Override
        public void logout() {
            Log.e("DefaultLogin", "logout()");
        }

        @Override
        public Object getClientInfo() {
            return null;
        }

        @Override
        public String getRefreshToken() {
            Log.e("DefaultLogin", "getRefreshToken()");
            return null;
        }

        @Override
        public void setAccessToken(JSONObject json) {
            Log.e("DefaultLogin", "setAccessToken()");
        }

        @Override
        public String getAccessToken() {
            Log.e("DefaultLogin", "getAccessToken()");
            return null;
        }
    };

    /**
     * Also implicitly static final, so begin$ runs once when the interface is initialized and the
     * field is always true.
     */
    boolean begin$ = begin$();

    // Never prints; only keeps a reference to Predicate in this interface.
    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
