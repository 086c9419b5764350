/*
 * OkHttp interceptor installed by ConfigManager.init; after each response comes back, it passes
 * any non-empty X-ConfVer header to checkVersion, which may start a full config fetch.
 */
package com.qualator.configcenter;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查看配置版本号
 */
class ConfigVersionInterceptor implements Interceptor {
    /**
     * Both the key under which the server returns the version and the preferences key under which
     * it is stored.
     */
    static final String CONFIG_VERSION_CODE = "client_key_cache_version";
    /**
     * Action of the broadcast that ConfigManager.init waits for once before reloading all config.
     */
    static final String CONFIG_ACTION = "com.qualator.network.vap";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String ver = response.header("X-ConfVer");
        if (!TextUtils.isEmpty(ver)) {
            ConfigManager.getInstance().checkVersion(ver);
        }

        return response;
    }
}
