package com.elvevik.fenvolin.util;

import android.content.Context;

import com.qualator.configcenter.ConfigManager;

import com.elvevik.fenvolin.model.ConfigEntry;

import java.util.Map;

import org.json.JSONObject;

/**
 * Values of the configs the config center keeps ("viewMode", "pushStatic" …): each config is a
 * map of keys to values.
 */
public class CacheUtil {

    /** The value of key in config name; null when the config or the key is absent. */
    public static Object getValue(Context context, String name, String key) {
        ConfigManager manager = ConfigManager.getInstance();
        manager.setContext(context);
        Map config = manager.getConfig(name, Map.class);
        return config == null ? null : config.get(key);
    }

    /** As getValue, with defValue in place of a missing value. */
    public static Object getValueOrDefault(Context context, String name, String key, Object defValue) {
        Object value = getValue(context, name, key);
        return value == null ? defValue : value;
    }

    /** Config name as a JSON object; null when the config is absent. */
    public static JSONObject getJson(Context context, String name) {
        ConfigManager manager = ConfigManager.getInstance();
        manager.setContext(context);
        Map config = manager.getConfig(name, Map.class);
        return config == null ? null : new JSONObject(config);
    }

    /** Config name as a switch with its page ({enabled, title, url}); null when absent. */
    public static ConfigEntry getConfigEntry(Context context, String name) {
        JSONObject json = getJson(context, name);
        if (json == null) {
            return null;
        }
        ConfigEntry entry = new ConfigEntry();
        entry.setEnabled(json.optBoolean("enabled"));
        entry.setTitle(json.optString("title"));
        entry.setUrl(json.optString("url"));
        return entry;
    }
}
