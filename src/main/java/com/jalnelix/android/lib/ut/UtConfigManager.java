/*
 * Holds the remote "utConfig" tracking configuration and answers lookups for priority, crash
 * tracing, batch size, session length and sampling, with built-in defaults until a config is
 * parsed. init adds a request header interceptor, asks for the config once asynchronously and
 * registers a change listener. Both paths pass the value to applyConfig, which parses the JSON
 * into config and calls WDUT.close when tracking is disabled. The one-time async result only fills
 * config while it is still null, whereas listener changes always replace it. unregister removes
 * the listener.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;

import com.jalnelix.android.lib.ut.cache.EventQueue;
import com.jalnelix.android.lib.ut.bean.NetworkFlags;
import com.jalnelix.android.lib.ut.bean.config.Config;
import com.jalnelix.android.lib.ut.bean.config.Priority;
import com.jalnelix.android.lib.ut.bean.config.Sampling;
import com.jalnelix.android.lib.ut.bean.config.Tactics;
import com.jalnelix.android.lib.ut.util.JsonUtil;
import com.jalnelix.android.lib.ut.util.NetworkChecker;
import com.jalnelix.vap.android.interceptor.HeaderInterceptor;
import com.qualator.configcenter.ConfigManager;
import com.qualator.configcenter.ResultListener;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * cache ut config data
 */

final class UtConfigManager {

    /**
     * Volatile for the double-checked locking below; despite its name, this field holds the
     * singleton itself.
     */
    private static volatile UtConfigManager getInstance = null;

    private Config config;
    /**
     * Null means WDUT.debug() has not been read yet; getBatchSize reads it once and caches it.
     */
    private Boolean debugEnabled;
    private ConfigManager.ConfigListener configListener;
    private final EventQueue store = new EventQueue();

    private UtConfigManager() {}

    static UtConfigManager getInstance() {
        if (getInstance == null) {
            synchronized (UtConfigManager.class) {
                if (getInstance == null) {
                    getInstance = new UtConfigManager();
                }
            }
        }
        return getInstance;
    }

    void init() {
        // Every request through this interceptor gets the single header x-origin: WindTrack.
        VapCore.getInstance().addHeaderInterceptor("vdash", "vdash.utCollector", "0.2", new HeaderInterceptor() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>(1);
                header.put("x-origin", "WindTrack");
                return header;
            }
        });
        final ConfigManager mConfigCenter = ConfigManager.getInstance();
        mConfigCenter.getConfigAsync("utConfig", String.class, new ResultListener<String>() {
            @Override
            public void onResult(String result) {
                applyConfig(result, false);
            }
        });
        configListener = new ConfigManager.ConfigListener() {
            @Override
            public void onChange(String key, Object value) {
                applyConfig(value, true);
            }
        };
        mConfigCenter.registerListener("utConfig", configListener);
    }

    private void applyConfig(Object value, boolean online) {
        WDUT.logger.info("[ONLIEN :" + online + "]" + value);
        if (value != null) {
            String val = value.toString();
            // The initial fetch never overwrites a config that a change notification has already
            // set.
            if (config == null || online) {
                synchronized (getInstance) {
                    config = JsonUtil.parseJson(val, Config.class);
                }
            }
            // Each parse whose config has utEnabled false calls WDUT.close again, even if the
            // value did not change.
            if (config != null) {
                //config not enabled
                if (!config.utEnabled) {
                    WDUT.close();
                }
            }
        }
    }

    void unregister() {
        if (configListener != null) {
            ConfigManager.getInstance().unregisterListener(configListener);
        }
        // Cleared so that a second unregister does nothing.
        configListener = null;
    }

    /**
     * get event priority
     * @param eventId event id
     * @return priority of certain event id
     */
    public int getPriority(int eventId) {
        // Defaults to 0 when there is no config or no matching id; the first matching entry wins.
        int result = 0;
        if (config != null && config.utEventPriorityList != null) {
            ArrayList<Priority> priorities = config.utEventPriorityList;
            for (int i = 0, size = priorities.size(); i < size; i++) {
                Priority priority = priorities.get(i);
                if (priority.eventid == eventId) {
                    result = priority.p;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isCrashEnabled() {
        // Before any config arrives, the local StatConfiguration's traceCrash is used, and true if
        // that is also missing.
        boolean enabled = true;
        if (config == null) {
            //read ConfigurationStat
            StatConfiguration statConfiguration = WDUT.getStatConfiguration();
            if (statConfiguration != null) {
                enabled = statConfiguration.traceCrash;
            }
        } else {
            // True only when both utCrashEnabled and utEnabled are true.
            enabled = !(!config.utCrashEnabled || !config.utEnabled);
        }
        return enabled;
    }

    /**
     * in debug mode always size=1, on release return size specific by strategy && current network
     * @return ut report event batch size
     */
    public int getBatchSize(Context context) {
        int size = 1;
        // A null context, or debug mode already cached as true, gives a batch of 1.
        if (context != null && (debugEnabled == null || !debugEnabled)) {
            if (debugEnabled == null) {
                debugEnabled = WDUT.debug();
                // In debug mode the first call also returns 1 without checking the network.
                if (debugEnabled) {
                    return size;
                }
            }
            boolean isWifi = NetworkChecker.isWifi(context);
            if (config == null) {
                size = NetworkFlags.networkFlag(isWifi);
            } else {
                int tactics = config.utUploadStrategy;
                // The INSTANT strategy keeps the batch size at 1.
                if (Tactics.INSTANT.ordinal() != tactics) {
                    if (config.utBatchNumOfUpload == null || config.utBatchNumOfUpload.isEmpty()) {
                        size = NetworkFlags.networkFlag(isWifi);
                    } else {
                        HashMap<String, Integer> batch_num = config.utBatchNumOfUpload;
                        if (isWifi && batch_num.containsKey("wifi")) {
                            size = batch_num.get("wifi");
                        } else if (!isWifi && batch_num.containsKey("mobile")) {
                            size = batch_num.get("mobile");
                        } else {
                            // If the map has no key for the current network, the size is 16 on
                            // wifi and 8 on mobile.
                            size = isWifi ? 16 : 8;
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * get session duration
     * @return session reset duration, default 30 seconds
     */
    public int getSessionResetDuration() {
        // The default is 30 000 ms.
        int duration = 30 * 1000;
        // A configured 0 counts as unset; for example, 60 seconds becomes 60 000 ms.
        if (config != null && config.utDurationOfResetSession != 0) {
            // 配置的是秒数，要转换成毫秒
            duration = config.utDurationOfResetSession * 1000;
        }
        return duration;
    }

    /**
     * get event sample percentage [0 100]
     * @param eventId event id
     * @param failed true: failed; false : success
     * @return sample percentage
     */
    public int getSampleRate(int eventId, boolean failed) {
        // Returns 100 when no entry matches; otherwise it uses the failed or success rate of the
        // first matching entry.
        int rate = 100;
        if (config != null && config.utSampleRateList != null && config.utSampleRateList.size() != 0) {
            ArrayList<Sampling> samplings = config.utSampleRateList;
            for (int i = 0, size = samplings.size(); i < size; i++) {
                Sampling sampling = samplings.get(i);
                if (sampling.eventid == eventId) {
                    rate = failed ? sampling.rateOfFailed : sampling.rateOfSuccess;
                    break;
                }

            }
        }
        return rate;
    }

    /**
     * get self statistics percentage [0 100]
     * @return rate
     */
    public int getSelfSampleRate() {
        // 10 until a config is parsed; after that the configured value is used, even 0.
        return config == null ? 10 : config.utSelfSampleRate;
    }
}
