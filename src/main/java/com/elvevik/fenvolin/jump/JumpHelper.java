package com.elvevik.fenvolin.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;

import com.fenvolin.nav.Nav;

import java.io.Serializable;

/**
 * Opens a url inside the app: web pages (http, https) in the older version's WebViewActivity,
 * every other url through the app's router ({@link Nav}), which starts the page whose intent
 * filter takes it.
 */
public class JumpHelper {

    /** The older version's web page screen; it reads the "url" extra. */
    static final String WEB_VIEW_ACTIVITY = "com.elvevik.fenvolin.activity.WebViewActivity";

    /**
     * @return true when a page was started for the url
     */
    public static boolean jumpByUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Intent intent = new Intent();
            intent.setClassName(context, WEB_VIEW_ACTIVITY);
            intent.putExtra("url", url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return Nav.from(context).open(url);
    }

    /**
     * Opens the sign-in screen; after the login, callback gets a message (what) whose data carry
     * info back under {@link AccountManager#EXTRA_CALLBACK_INFO}.
     */
    public static void jumpToLogin(Context context, Messenger callback, int what, Serializable info) {
        AccountManager.getInstance().login(context, callback, what, info);
    }
}
