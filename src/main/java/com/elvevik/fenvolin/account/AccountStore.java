package com.elvevik.fenvolin.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts linked to the user, by platform key ("default", "taobao", "sina", "qq"), as the
 * server last listed them (AccountListRequest).
 */
public class AccountStore {

    private static final String PREFS = "linked_accounts";
    private static final String[] KEYS = {"default", "taobao", "sina", "qq"};

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The platforms with a linked account. */
    public static List<String> getAccountKeys(Context context) {
        List<String> keys = new ArrayList<String>();
        for (String key : KEYS) {
            if (prefs(context).contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The linked account of the platform; null when there is none. */
    public static AccountInfo getAccount(Context context, String key) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : JSON.parseObject(json, AccountInfo.class);
    }

    public static void saveAccount(Context context, String key, AccountInfo info) {
        prefs(context).edit().putString(key, JSON.toJSONString(info)).commit();
    }

    /** Replaces every linked account with the server's list. */
    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    /** Links an account of the platform: the sign-in screen (it offers the platforms' logins). */
    public static void login(Context context, String key) {
        AccountManager.getInstance().login(context);
    }

    /** Unlinks the platform's account; for the default account this signs out. */
    public static void logout(Context context, String key) {
        prefs(context).edit().remove(key).commit();
        if ("default".equals(key)) {
            AccountManager.getInstance().logout(context);
        }
    }
}
