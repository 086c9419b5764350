/*
 * Defines what the VAP core asks of the app's login layer: login state, user and seller ids, the
 * uss value, client info, the refresh and access tokens, and a logout hook. DEFAULT answers as if
 * nobody is logged in. It logs most calls under the DefaultLogin tag, returns false or null, and
 * ignores logout and token writes.
 */
package com.qualator.network.vap.core.configuration.login;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;

public interface LoginProvider {

    boolean isLogin2();

    String getUserId2();

    String getSellerId2();

    String getUss2();

    void logout2();

    Object getClientInfo();

    String getRefreshToken2();

    void setAccessToken2(JSONObject json);

    String getAccessToken2();

    LoginProvider DEFAULT = new LoginProvider() {

        @Override
        public boolean isLogin2() {
            Log.e("DefaultLogin", "isLogin()");
            return false;
        }

        @Override
        public String getUserId2() {
            Log.e("DefaultLogin", "getUserId()");
            return null;
        }

        @Override
        public String getSellerId2() {
            Log.e("DefaultLogin", "getSellerId()");
            return null;
        }

        @Override
        public String getUss2() {
            Log.e("DefaultLogin", "getUss()");
            return null;
        }

        @Override
        public void logout2() {
            Log.e("DefaultLogin", "logout()");
        }

        @Override
        public Object getClientInfo() {
            return null;
        }

        @Override
        public String getRefreshToken2() {
            Log.e("DefaultLogin", "getRefreshToken()");
            return null;
        }

        @Override
        public void setAccessToken2(JSONObject json) {
            Log.e("DefaultLogin", "setAccessToken()");
        }

        @Override
        public String getAccessToken2() {
            Log.e("DefaultLogin", "getAccessToken()");
            return null;
        }
    };

    /**
     * As an interface field it is implicitly static and final, so begin$() runs once when
     * LoginProvider is initialized, and the field always holds true.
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
