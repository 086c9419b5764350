/*
 * Loads the remote "apmConfig" entry from the config center and turns on main-thread block
 * monitoring when the parsed flags say it is enabled. initConfig asks for the current value once
 * and also registers a change listener. Both paths go through applyConfig, which keeps the parsed
 * Flags in a field they share. release removes the listener again.
 */
package com.jalnelix.android.lib.pt;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.pt.config.Flags;
import com.jalnelix.android.lib.ut.util.JsonUtil;
import com.qualator.configcenter.ConfigManager;
import com.qualator.configcenter.ResultListener;

final class ApmConfigManager {

	private ApmConfigManager() {

	}

	private static volatile ApmConfigManager instance = null;
	/**
	 * Kept so that release can unregister the same listener object. It is null again after
	 * release.
	 */
	private ConfigManager.ConfigListener configListener;
	private Flags apmConfig;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	static ApmConfigManager getInstance() {
		if (instance == null) {
			synchronized (ApmConfigManager.class) {
				if (instance == null) {
					instance = new ApmConfigManager();
				}
			}
		}
		return instance;
	}

	void initConfig() {
		ConfigManager mConfigCenter = ConfigManager.getInstance();
		// The first value is parsed only if no flags are held yet, so a change that arrived
		// earlier is not overwritten by it.
		mConfigCenter.getConfigAsync("apmConfig", String.class, new ResultListener<String>() {
			@Override
			public void onResult(String s) {
				applyConfig(s, false);
			}
		});
		configListener = new ConfigManager.ConfigListener() {
			@Override
			public void onChange(String s, Object o) {
				applyConfig(o, true);
			}
		};
		mConfigCenter.registerListener("apmConfig", configListener);
	}

	@SuppressWarnings("unchecked")
	private void applyConfig(Object s, boolean needUpdate) {
		if (s != null) {
			String content = s.toString();
			if (apmConfig == null || needUpdate) {
				synchronized (instance) {
					apmConfig = JsonUtil.parseJson(content, Flags.class);
				}
			}
			if (apmConfig != null) {
				if (apmConfig.enabled) {
					BlockMonitor.getInstance().start(WDPT.application);
				}

			}
		}
	}

	void release(){
		if(configListener != null){
			ConfigManager.getInstance().unregisterListener(configListener);
			configListener = null;
		}
	}
}
