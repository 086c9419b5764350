package com.elvevik.fenvolin.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.Account;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.session.SessionManager;

/**
 * Keeps the older version's signed-in account and its guest (visitor) account in the app's
 * preferences, as the JSON of {@link Account}.
 */
public class AccountManager {

    private static final String PREFS = "elvevik_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_GUEST = "guest";
    /** The login screen of the login module, started by {@link #login(Context)}. */
    private static final String LOGIN_ACTIVITY = "com.jalnelix.login.activity.WdLoginActivity";

    /** Sent (category DEFAULT) after a successful login or register. */
    public static final String ACTION_LOGIN = "com.elvevik.fenvolin.action.login";
    /** Sent with ACTION_LOGIN, under the name the feed and order lists listen for. */
    public static final String ACTION_LOGIN_SUCCESS = "com.android.action.login.success";
    /** Sent (category DEFAULT) after the log-out, under both names the pages listen for. */
    public static final String ACTION_LOGOUT = "com.elvevik.fenvolin.action.logout";
    public static final String ACTION_LOGOUT2 = "com.elvevik.action.logout";
    /** Extra of the login intent: the Messenger that waits for the login's end. */
    public static final String EXTRA_CALLBACK = "callback";
    public static final String EXTRA_CALLBACK_WHAT = "callback_what";
    /** What the caller of login(…, info) gets back in the reply's data. */
    public static final String EXTRA_CALLBACK_INFO = "callback_info";

    private static final AccountManager INSTANCE = new AccountManager();

    private static boolean sDebug;
    private static boolean sActive;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** Marks the app in the foreground (true) or not. */
    public static void setActive(boolean active) {
        sActive = active;
    }

    public static boolean isActive() {
        return sActive;
    }

    /** The intent of the last {@link #login(Context, Messenger, int, java.io.Serializable)}. */
    private Intent loginIntent;

    /**
     * Called by the login screen when the login or register succeeded: logs the account in to IM
     * (when the app uses IM), tells the listening pages, and answers the Messenger that
     * {@link #login(Context, Messenger, int)} handed on.
     */
    public static void handleLoginIntent(Context context, Intent intent) {
        if (ImConfig.enabled && getInstance().isLoggedIn(context)) {
            getInstance().loginIm(context);
        }
        send(context, ACTION_LOGIN);
        send(context, ACTION_LOGIN_SUCCESS);
        Messenger callback = intent == null ? null : (Messenger) intent.getParcelableExtra(EXTRA_CALLBACK);
        if (callback != null) {
            try {
                Message reply = Message.obtain(null, intent.getIntExtra(EXTRA_CALLBACK_WHAT, 0));
                if (intent.hasExtra(EXTRA_CALLBACK_INFO)) {
                    reply.getData().putSerializable(EXTRA_CALLBACK_INFO, intent.getSerializableExtra(EXTRA_CALLBACK_INFO));
                }
                callback.send(reply);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void send(Context context, String action) {
        Intent done = new Intent(action);
        done.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(done);
    }

    /**
     * The login module's log-in succeeded: kept as the signed-in account and announced. The name and
     * picture come from the module's kept log-in, which parses the answer's info.
     */
    public void onLogin(Context context, com.jalnelix.login.model.response.LoginResponse response) {
        Account account = new Account();
        account.userID = response.userId;
        account.wdUserID = response.userId;
        account.wduss = response.uss;
        if (response.user != null) {
            account.phone = response.user.phone;
            account.countryCode = response.user.code;
        }
        com.jalnelix.login.model.response.LoginResponse kept = com.jalnelix.login.WdLogin.getInstance().loadLoginResponse();
        if (kept != null && kept.info != null) {
            account.name = kept.info.nickName;
            account.headUrl = kept.info.headImgUrl;
        }
        saveAccount(context, account);
        handleLoginIntent(context, loginIntent);
        // answered once
        loginIntent = null;
    }

    /** Logs the signed-in account in to IM: its user id (0 when not a number), the session and its uss. */
    public void loginIm(Context context) {
        Account account = getAccount(context);
        long uid = TextUtils.isDigitsOnly(account.userID) ? Long.parseLong(account.userID) : 0;
        ImManager.getInstance().login(new LoginInfo(uid, SessionManager.getInstance(context).getSessionId(), account.getUSS()));
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account; an empty Account when nobody is signed in. */
    public Account getAccount(Context context) {
        return Account.parse(prefs(context).getString(KEY_ACCOUNT, null));
    }

    /** The guest account the server handed out; an empty Account before that. */
    public Account getVisitor(Context context) {
        return Account.parse(prefs(context).getString(KEY_GUEST, null));
    }

    public void saveAccount(Context context, Account account) {
        prefs(context).edit().putString(KEY_ACCOUNT, account == null ? null : account.toJson()).commit();
    }

    public void saveGuestAccount(Context context, Account account) {
        prefs(context).edit().putString(KEY_GUEST, account == null ? null : account.toJson()).commit();
    }

    public void clearAccount(Context context) {
        prefs(context).edit().remove(KEY_ACCOUNT).commit();
    }

    /**
     * The login module's stored login (user, userId, uss); without one, the signed-in account of
     * this version's own login in that form (its wd user id, wduss, phone and country code); null
     * when nobody is signed in.
     */
    public com.jalnelix.login.model.response.LoginResponse getLoginResponse(Context context) {
        com.jalnelix.login.model.response.LoginResponse response = com.jalnelix.login.WdLogin.getInstance().loadLoginResponse();
        if (response == null && isLoggedIn(context)) {
            Account account = getAccount(context);
            response = new com.jalnelix.login.model.response.LoginResponse();
            response.userId = account.wdUserID;
            response.uss = account.wduss;
            response.user = new com.jalnelix.login.model.response.LoginResponse.UserPhoneUserInfo();
            response.user.phone = account.phone;
            response.user.code = account.countryCode;
        }
        return response;
    }

    /** Signed in when the stored account has a user id. */
    public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getAccount(context).userID);
    }

    /**
     * The signed-in user's id; with useVisitor, the guest id when nobody is signed in. Never null.
     */
    public String getUserId(Context context, boolean useVisitor) {
        String userID = getAccount(context).userID;
        if (TextUtils.isEmpty(userID) && useVisitor) {
            userID = getVisitor(context).userID;
        }
        return userID == null ? "" : userID;
    }

    /** Opens the login module's sign-in screen. */
    public void login(Context context) {
        login(context, null, 0);
    }

    /** Opens the sign-in screen; callback (if any) is answered with what after the login. */
    public void login(Context context, Messenger callback, int what) {
        login(context, callback, what, null);
    }

    /** As login(Context, Messenger, int); info comes back in the reply's data. */
    public void login(Context context, Messenger callback, int what, java.io.Serializable info) {
        Intent intent = new Intent();
        if (info != null) {
            intent.putExtra(EXTRA_CALLBACK_INFO, info);
        }
        if (callback != null) {
            intent.putExtra(EXTRA_CALLBACK, callback);
            intent.putExtra(EXTRA_CALLBACK_WHAT, what);
        }
        intent.setComponent(new ComponentName(context.getPackageName(), LOGIN_ACTIVITY));
        loginIntent = intent;
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Signs out: the stored account is removed, the guest account stays, the login module logs out; the pages are told. */
    public void logout(Context context) {
        clearAccount(context);
        com.jalnelix.login.WdLogin.getInstance().logout();
        send(context, ACTION_LOGOUT);
        send(context, ACTION_LOGOUT2);
    }

    /**
     * The login module logged out: an account still signed in (the log-out started in the module) is
     * removed, the pages are told and IM logs out. logout() removes the account before it logs the module out.
     */
    public void onLogout(Context context) {
        if (isLoggedIn(context)) {
            clearAccount(context);
            send(context, ACTION_LOGOUT);
            send(context, ACTION_LOGOUT2);
            ImManager.getInstance().logout();
        }
    }
}
