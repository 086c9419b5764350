/*
 * Records which URLs have been cached, in a private SharedPreferences file named urlCache. Each
 * URL is keyed with its query removed, so a URL that differs only in its query still counts as
 * cached. The single instance comes from getInstance, and init should run first to choose the
 * context and open the preferences. Until the preferences are open, each mark or check call only
 * tries to open them and records or finds nothing.
 */
package com.qualator.phoenix.d;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;

/**
 * 登记已缓存的url，持久化用
 */

public class UrlCache {
    private Context context;
    private SharedPreferences prefs;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The holder class loads on the first call, so the instance is created lazily and only once.
     */
    public static UrlCache getInstance() {
        return InstanceHolder.instance;
    }

    private UrlCache() {
    }

    public void init(Context context) {
        if(context != null) {
            // An Activity or Service is swapped for its application context, so the long-lived
            // singleton keeps no reference to it. The original context is used if that lookup
            // gives null.
            if(context instanceof Activity || context instanceof Service) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
            if(this.context == null) {
                this.context = context;
            }
        } else {
            this.context = AppUtils.getApplication();
        }
        openPreferences(this.context);
    }

    private void openPreferences(Context context) {
        if(context == null) {
            context = AppUtils.getApplication();
        }
        if(context != null) {
            prefs = context.getSharedPreferences("urlCache", Context.MODE_PRIVATE);
        }
    }

    /**
     * 记录当前url已经缓存过
     */
    public void markCached(String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String key = UrlUtils.stripQuery(url);
        if(prefs != null) {
            // Only the presence of the key matters to isCached. apply writes the change in the
            // background.
            prefs.edit().putString(key, "0").apply();
        }else {
            openPreferences(AppUtils.getApplication());
        }
    }

    /**
     * 检测当前url是否已经缓存过
     */
    public boolean isCached(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        String key = UrlUtils.stripQuery(url);
        if(prefs != null) {
            return prefs.contains(key);
        }else {
            // This call only opens the preferences, so the answer is false even if the URL was
            // marked earlier.
            openPreferences(AppUtils.getApplication());
        }
        return false;
    }

    private static class InstanceHolder {
        private static UrlCache instance = new UrlCache();

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
