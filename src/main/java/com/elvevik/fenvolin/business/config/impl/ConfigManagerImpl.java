/*
 * Implements ConfigManager by starting the config center in init and passing refresh and lookup to
 * AppConfigLoader, so all callers share its one static cached AppConfig.
 */
package com.elvevik.fenvolin.business.config.impl;

import android.content.Context;

import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.business.config.AppConfigLoader;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.qualator.network.vap.core.VapCore;
import com.jalnelix.vap.android.interceptor.UrlInterceptor;

public class ConfigManagerImpl implements ConfigManager {
	@Override
    public void init(Context context) {
		com.qualator.configcenter.ConfigManager cfgCenter = com.qualator.configcenter.ConfigManager.getInstance();
		cfgCenter.init(context);

        // 将接口版本从1.1改为1.2
        VapCore.getInstance().addUrlInterceptor("appconf", "getConfig", "1.1", new UrlInterceptor() {
            @Override
            public String intercept(String url, boolean isHttps) {
                // Rewrites the URL of the appconf getConfig call registered at version 1.1.
                // String.replace swaps every "1.1" in the URL for "1.2", so the request goes out
                // at version 1.2.
                return url.replace("1.1", "1.2");
            }
        });
	}
    @Override
    public void refresh(Context context) {
        AppConfigLoader.refresh(context);
    }

    @Override
    public AppConfig getConfig(Context context) {
        return AppConfigLoader.getConfig(context);
    }
}
