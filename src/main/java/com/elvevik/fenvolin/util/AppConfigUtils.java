package com.elvevik.fenvolin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.AppConfig;
import com.qualator.configcenter.ConfigManager;

import java.io.Serializable;
import java.util.Map;

/**
 * The older version's app config ("settings_fenvolin" of the config center): the entries of the
 * mine page, the order lists, the cart … Each entry (ActiveItem) is a page by url.
 */
public class AppConfigUtils {

    public static final String CONFIG_NAME = "settings_fenvolin";

    /**
     * The config; before the config center has one (a fresh install) an empty one: every entry
     * off, the order lists' group without entries. Callers read its entries (and the order lists'
     * group) without a check.
     */
    public static AppConfig getConfig(Context context) {
        ConfigManager manager = ConfigManager.getInstance();
        manager.setContext(context);
        AppConfig config = manager.getConfig(CONFIG_NAME, AppConfig.class);
        if (config == null) {
            config = new AppConfig();
            config.order_qualator = new AppConfig.OrderQualaTor();
        }
        return config;
    }

    /** An entry that is switched on (active 1). */
    public static boolean isEnabled(AppConfig.ActiveItem item) {
        return item != null && item.active == 1;
    }

    /** An entry that is switched on and names a page. */
    public static boolean isValid(AppConfig.ActiveItem item) {
        return isEnabled(item) && !TextUtils.isEmpty(item.url);
    }

    /**
     * Opens the entry's page in the older version's web page screen, titled with its name; menu
     * (a WebViewActivity.Menu, may be null) adds a menu item; params go on the url.
     *
     * @return false when the entry is not valid
     */
    public static boolean open(Context context, AppConfig.ActiveItem item, Serializable menu, Map<String, String> params) {
        if (!isValid(item)) {
            return false;
        }
        Uri.Builder url = Uri.parse(item.url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        Intent intent = new Intent();
        intent.setClassName(context, AppUtil.WEB_VIEW_ACTIVITY);
        intent.putExtra("url", url.build().toString());
        intent.putExtra("title", item.name);
        if (menu != null) {
            intent.putExtra("menu", menu);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
