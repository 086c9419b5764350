package com.fenvolin.account;

import android.content.Context;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.fenvolin.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The host app's signed-in user, for the libraries: "islogin" ("1" or "0"), and when signed in
 * "uid", "name" and the session tickets "uss" (kduss) and "wduss".
 */
public class UserSession {

    public static Map<String, String> getUserInfo() {
        Map<String, String> info = new HashMap<String, String>();
        Context context = AppUtils.getApplication();
        boolean loggedIn = context != null && AccountManager.getInstance().isLoggedIn(context);
        info.put("islogin", loggedIn ? "1" : "0");
        if (loggedIn) {
            Account account = AccountManager.getInstance().getAccount(context);
            info.put("uid", account.userID);
            info.put("name", account.name);
            info.put("uss", account.kduss);
            info.put("wduss", account.wduss);
        }
        return info;
    }
}
