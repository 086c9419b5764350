package com.elvevik.fenvolin.util;

import android.app.Activity;

import com.qualator.configcenter.ConfigManager;

/**
 * What the older version's home screen starts: the configs of the config center are fetched
 * again (the app config, the update …), AppUtil gets the app's context; and whether push
 * notifications ring (the settings screen's switch), kept in the app's preferences.
 */
public class AppInitializer {

    private static final String RING_KEY = "push_ring";

    /**
     * Fetches every config of the config center again, once the start has set the config center
     * up (its gateway).
     */
    public static void initialize() {
        if (ConfigManager.getInstance().isInitialized()) {
            ConfigManager.getInstance().loadConfig(null, null);
        }
    }

    /** Gives AppUtil the app's context when nothing has yet. */
    public static void start(Activity activity) {
        if (AppUtil.getAppContext() == null) {
            AppUtil.setAppContext(activity.getApplicationContext());
        }
    }

    public static boolean isRingEnabled() {
        return PrefUtil.getBoolean(AppUtil.getAppContext(), RING_KEY, true);
    }

    public static void setRingEnabled(boolean enabled) {
        PrefUtil.putBoolean(AppUtil.getAppContext(), RING_KEY, enabled);
    }
}
