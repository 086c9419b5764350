package com.elvevik.fenvolin.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.ShopInfo2;

/**
 * The pages' view of the signed-in user ({@link AccountInfo}): the user fields come from
 * {@link AccountManager}'s account, the micro-shop part is kept per user id in the preferences.
 */
public class LoginHelper {

    private static final String PREFS = "elvevik_account_shop";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Never null; an empty userId when nobody is signed in. */
    public static AccountInfo getAccountInfo(Context context) {
        Account account = AccountManager.getInstance().getAccount(context);
        AccountInfo info = null;
        if (!TextUtils.isEmpty(account.userID)) {
            String json = prefs(context).getString(account.userID, null);
            if (json != null) {
                info = JSON.parseObject(json, AccountInfo.class);
            }
        }
        if (info == null) {
            info = new AccountInfo();
        }
        info.userId = account.userID;
        info.name = account.name;
        info.nickname = account.name;
        info.userName = account.name;
        info.displayName = account.name;
        info.introduction = account.introduction;
        return info;
    }

    /** Keeps the shop part under the user's id and hands name and introduction to the account. */
    public static void saveAccountInfo(Context context, AccountInfo info) {
        if (info == null || TextUtils.isEmpty(info.userId)) {
            return;
        }
        AccountManager manager = AccountManager.getInstance();
        Account account = manager.getAccount(context);
        if (TextUtils.equals(account.userID, info.userId)) {
            account.name = info.name;
            account.introduction = info.introduction;
            manager.saveAccount(context, account);
        }
        prefs(context).edit().putString(info.userId, JSON.toJSONString(info)).commit();
    }

    public static String getUserId(Context context) {
        return AccountManager.getInstance().getUserId(context, false);
    }

    public static boolean isLoggedIn(Context context) {
        return AccountManager.getInstance().isLoggedIn(context);
    }

    /** The key the user's shop is kept under. */
    public static String getEcode(Context context) {
        return getUserId(context);
    }

    public static String getCurrentShopId(Context context) {
        return getAccountInfo(context).shopId;
    }

    /** The signed-in user's shop when key is the user's id or the shop's id; else null. */
    public static ShopInfo2 getShopInfo(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        AccountInfo info = getAccountInfo(context);
        if (key.equals(info.userId) || key.equals(info.shopId)) {
            return info.shopInfo;
        }
        return null;
    }

    /** The signed-in user's shop; an empty one (no shop) when none is known. */
    public static ShopInfo2 getShopInfo(Context context) {
        ShopInfo2 shop = getAccountInfo(context).shopInfo;
        return shop == null ? new ShopInfo2() : shop;
    }

    public static void login(Context context) {
        AccountManager.getInstance().login(context);
    }

    /** Opens the sign-in screen; importTaobao is what the shop setup goes on with afterwards. */
    public static void login(Context context, boolean importTaobao) {
        AccountManager.getInstance().login(context, null, 0, importTaobao);
    }
}
