package com.elvevik.fenvolin.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.data.bj.ServerEnvironment;
import com.elvevik.fenvolin.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The server environments the debug screens edit and pick (official, pre-release, test, as
 * data.bj.ServerEnvironment names them, until edited). The picked one is kept and becomes the
 * older REST hosts ({@link ServerHosts}) at the next start ({@link #applyCurrentEnvironment(Context)}).
 */
public class EnvironmentManager {

    private static final String PREFS = "debug_environment";
    private static final String KEY_ENVIRONMENTS = "environments";
    private static final String KEY_CURRENT = "current";

    private static SharedPreferences prefs() {
        return prefs(AppUtil.getAppContext());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<EnvironmentConfig> defaults() {
        List<EnvironmentConfig> list = new ArrayList<EnvironmentConfig>();
        list.add(new EnvironmentConfig(0, "正式环境", ServerEnvironment.Server.PROXY_HOST_OFFICIAL));
        list.add(new EnvironmentConfig(1, "预发环境", ServerEnvironment.Server.PROXY_HOST_PRE_PUBLISH));
        list.add(new EnvironmentConfig(2, "测试环境", ServerEnvironment.Server.PROXY_HOST_TEST));
        return list;
    }

    /** The environments as saved, or the three defaults. */
    public static List<EnvironmentConfig> getEnvironments() {
        return getEnvironments(prefs());
    }

    private static List<EnvironmentConfig> getEnvironments(SharedPreferences prefs) {
        String saved = prefs.getString(KEY_ENVIRONMENTS, null);
        if (saved != null) {
            List<EnvironmentConfig> list = JSON.parseArray(saved, EnvironmentConfig.class);
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        return defaults();
    }

    /** The environment of that type; null when there is none. */
    public static EnvironmentConfig getEnvironment(int type) {
        for (EnvironmentConfig environment : getEnvironments()) {
            if (environment.type == type) {
                return environment;
            }
        }
        return null;
    }

    public static void saveEnvironments(List<EnvironmentConfig> environments) {
        prefs().edit().putString(KEY_ENVIRONMENTS, JSON.toJSONString(environments)).commit();
    }

    public static void setCurrentEnvironment(int type) {
        prefs().edit().putInt(KEY_CURRENT, type).commit();
    }

    /** The picked environment; null while none is picked. */
    public static EnvironmentConfig getCurrentEnvironment() {
        return getCurrentEnvironment(prefs());
    }

    private static EnvironmentConfig getCurrentEnvironment(SharedPreferences prefs) {
        if (!prefs.contains(KEY_CURRENT)) {
            return null;
        }
        int type = prefs.getInt(KEY_CURRENT, 0);
        for (EnvironmentConfig environment : getEnvironments(prefs)) {
            if (environment.type == type) {
                return environment;
            }
        }
        return null;
    }

    /** Back to the defaults, none picked. */
    public static void reset() {
        prefs().edit().clear().commit();
    }

    /** Points the older REST hosts at the picked environment (none picked: they stay). */
    public static void applyCurrentEnvironment(Context context) {
        EnvironmentConfig current = getCurrentEnvironment(prefs(context));
        if (current != null) {
            ServerHosts.use(current.getBaseUrl());
        }
    }
}
