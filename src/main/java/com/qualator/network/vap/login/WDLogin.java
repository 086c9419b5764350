/*
 * Implements LoginProvider by passing each call straight to the WdLogin singleton and holds no
 * state of its own. Every call is wrapped in a catch of Throwable that prints the stack trace, so
 * no failure reaches the caller. On failure isLogin returns false, the getters return null, and
 * logout and setAccessToken return quietly.
 */
package com.qualator.network.vap.login;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.jalnelix.login.WdLogin;
import com.qualator.network.vap.core.configuration.login.LoginProvider;

public class WDLogin implements LoginProvider {

    // Never runs; only keeps a class reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public boolean isLogin() {
        // Catching Throwable rather than Exception also catches Errors, such as a linkage error if
        // WdLogin cannot be loaded, so the caller sees "not logged in".
        try {
            return WdLogin.getInstance().isLoggedIn();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    @Override
    public String getUserId() {
        try {
            // A null result is ambiguous to the caller: it may come from WdLogin itself or from a
            // caught failure.
            return WdLogin.getInstance().getUserId();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public String getSellerId() {
        try {
            return WdLogin.getInstance().getSellerId();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public String getUss() {
        try {
            return WdLogin.getInstance().getUss();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void logout() {
        try {
            WdLogin.getInstance().logout();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Object getClientInfo() {
        try {
            return WdLogin.getInstance().getClientInfo();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public String getRefreshToken() {
        try {
            return WdLogin.getInstance().getRefreshToken();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the whole JSON object to saveLoginResult rather than pulling out one token value, so
     * it is WdLogin that decides which fields are stored.
     */
    @Override
    public void setAccessToken(JSONObject jsonObject) {
        try {
            WdLogin.getInstance().saveLoginResult(jsonObject);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public String getAccessToken() {
        try {
            return WdLogin.getInstance().getAccessToken();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
