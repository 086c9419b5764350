/*
 * Reads the selected server environment from preferences and maps it to the Env enum through a
 * lazily created singleton. getCurrentEnv reads the key "current_en" with "OnLine" as the default,
 * using the context-based overload of PreferenceUtils.get when appContext is set and the one
 * without a context otherwise. parseEnv turns the stored name into the matching constant.
 */
package com.fenvolin.env;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class EnvController {

    private static Context appContext;

    /**
     * Entries match the Env constants by name and the strings that parseEnv accepts.
     */
    public static final String[] envNames = new String[]{"OnLine", "Pre", "Daily"};

    public static enum Env {
        OnLine, Pre, Daily
    }

    private List<Object> listeners;

    private static class EnvControllerHolder {
        private static EnvController INSTANCE = new EnvController();
    }

    private EnvController() {
        listeners = new ArrayList<>();
    }

    public static EnvController getInstance() {
        return EnvControllerHolder.INSTANCE;
    }

    public Env getCurrentEnv() {
        String env;
        if (appContext != null) {
            env = PreferenceUtils.get(appContext, "current_en", "OnLine");
        } else {
            env = PreferenceUtils.get("current_en", "OnLine");
        }
        return parseEnv(env);
    }

    /**
     * Names must match exactly in case; e.g. "pre" is not recognised.
     */
    private Env parseEnv(String envName) {
        if (TextUtils.equals("OnLine", envName)) {
            return Env.OnLine;
        } else if (TextUtils.equals("Pre", envName)) {
            return Env.Pre;
        } else if (TextUtils.equals("Daily", envName)) {
            return Env.Daily;
        }
        // Unknown, empty or null names fall back to OnLine.
        return Env.OnLine;
    }

}
