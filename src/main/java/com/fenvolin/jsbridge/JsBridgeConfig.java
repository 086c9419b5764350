/*
 * Keeps process-wide bridge settings in one instance created when the class loads: a JSON
 * converter and a login handler that the host sets, a registry from namespace strings to plugin
 * classes seeded with two entries, and a static table from package names to app names. Callers
 * reach all of it through getInstance.
 */
package com.fenvolin.jsbridge;

import android.support.v4.util.ArrayMap;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.a.JsActionHandler;
import com.fenvolin.jsbridge.filter.JsonFilter;
import com.fenvolin.jsbridge.callback.ImageCallback;
import com.fenvolin.jsbridge.callback.ProgressCallback;
import com.fenvolin.jsbridge.converter.JsonConverter;
import com.fenvolin.jsbridge.plugin.DefaultPlugin;
import com.fenvolin.jsbridge.plugin.WT;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeConfig {
    /**
     * Static fields initialise in source order, so this instance is built before appNames below
     * exists; the constructor must not read appNames or it would see null.
     */
    private static JsBridgeConfig instance = new JsBridgeConfig();
    private JsonConverter fetcher;
    private JsActionHandler loginHandler;
    private boolean enabled = true;
    private Map<String, Class<? extends BridgeMarker>> plugins = new HashMap<>();

    // Package name -> app name
    private static ArrayMap<String, String> appNames = new ArrayMap<>();
    static {
        appNames.put("com.braravik.brand5", "BanJia");

        appNames.put("com.fenvolin.haidai", "HaiDai");

        appNames.put("com.fenvolin.qualator.buyer", "WDBuyer");

        appNames.put("com.elvevik.fenvolin", "KD");

        appNames.put("com.jalnelix.container", "PPS");

        appNames.put("com.jalnelix.campus", "WDCampus");

        appNames.put("com.fenvolin.jsbridge.test", "WDBuyer");

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private JsBridgeConfig() {
        plugins.put("WDJSBridge", DefaultPlugin.class);
        plugins.put("WT", WT.class);
    }

    /**
     * Returns the shared static map itself, so every caller sees the same entries.
     */
    public ArrayMap<String,String>  getAppNames() {
        return appNames;
    }

    public static JsBridgeConfig getInstance() {
        return instance;
    }

    private JsonFilter permissionChecker;

    private ImageCallback interceptor;

    private ProgressCallback eventHandler;

    public void setFetcher(JsonConverter fetcher) {
        this.fetcher = fetcher;
    }

    public JsonConverter getFetcher() {
        return fetcher;
    }

    public JsActionHandler getLoginHandler() {
        return loginHandler;
    }

    public void setLoginHandler(JsActionHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * Returns true only when the namespace was absent and the class was stored. A second call with
     * the same namespace, including either seeded one, leaves the map unchanged and returns false.
     * The check and put run under this object's lock, so two concurrent registrations cannot both
     * succeed for one key.
     */
    public boolean registerPlugin(String namespace, Class<? extends BridgeMarker> pluginClass) {
        boolean result = false;
        synchronized (this) {
            if (!plugins.containsKey(namespace)) {
                plugins.put(namespace, pluginClass);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so later registrations show up in it.
     */
    public Map<String, Class<? extends BridgeMarker>> getPlugins() {
        return plugins;
    }

    public JsonFilter getPermissionChecker() {
        return permissionChecker;
    }

    public ImageCallback getInterceptor() {
        return interceptor;
    }

    public ProgressCallback getEventHandler() {
        return eventHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
