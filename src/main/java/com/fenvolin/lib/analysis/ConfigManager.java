/*
 * Holds the process-wide configuration in static fields, loaded from the server or from the copy
 * saved in shared preferences, with built-in defaults as the last fallback. requestConfig is the
 * entry point: it reuses a config that came from the server, and otherwise calls
 * requestConfigFromServer. That method takes the local path when the network is down or the
 * request fails. Each load path calls the caller's doNextAction only when sdkSwitch is 1, and the
 * static getters return null or false until a load has set switchModel.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.analysis.config.ConfigParser;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.net.request.JsonResponseHandler.ErrorWrapper;
import com.fenvolin.lib.analysis.request.ApiRequest;
import com.fenvolin.lib.analysis.request.ConfigRequest;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.SharedPrefs;
import com.fenvolin.lib.identity.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Null until the first load completes, then replaced wholesale by each server response or
     * local parse, so the getters see whichever load ran last.
     */
    private static ConfigInfo switchModel;
    private static final Logger2 logger = DeviceUtil.getLogger();
    /**
     * True only when the current switchModel came from the local path; requestConfig uses it to
     * ask the server again instead of reusing local or default values.
     */
    private static boolean configLoaded = false;

    public interface ConfigRequestCallBack {
        void doNextAction();
    }

    private static void requestConfigFromServer(final Context context, final ConfigRequestCallBack configRequestCallBack) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            loadConfigFromLocal(context, configRequestCallBack);
        } else {
            // Either outcome ends in doNextAction only when the switch is on, and a failed request
            // falls back to the local path.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    logger.error("doRequestConfig(): request config message");

                    ConfigRequest request = new ConfigRequest(null, new ApiRequest.Callback<ConfigInfo>() {
                        @Override
                        public void onSuccess(ConfigInfo rsp) {
                            switchModel = rsp;
                            // Marking the config as server-sourced lets later requestConfig calls
                            // reuse it without another request.
                            configLoaded = false;
                            logger.error("mSwitchModel.sdkSwitch " + switchModel.sdkSwitch);
                            if (isSwitchOn()) {
                                configRequestCallBack.doNextAction();
                            }
                        }

                        @Override
                        public void onError(ErrorWrapper error) {
                            loadConfigFromLocal(context, configRequestCallBack);
                            logger.error("doRequestConfig(): get config onFailure: " + error.error.getErrorMessage());
                        }
                    });
                    request.execute();
                }
            });
        }
    }

    private static void loadConfigFromLocal(Context context, ConfigRequestCallBack configRequestCallBack) {
        //get local config message
        logger.debug("getConfigFromLocal(): get local config message");
        // Holds the JSON text that ConfigParser reads; an empty or missing value skips parsing.
        String localConfig = SharedPrefs.getString(context, "key_config");

        try {
            if (!TextUtils.isEmpty(localConfig)) {
                ConfigParser parser = new ConfigParser();
                ConfigInfo parsed = parser.parse(new JSONObject(localConfig));
                switchModel = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (switchModel == null) {
            switchModel = createDefaultConfig();
        }
        configLoaded = true;
        if (isSwitchOn()) {
            configRequestCallBack.doNextAction();
        }
    }

    /**
     * 创造本地的默认配置
     */
    public static ConfigInfo createDefaultConfig() {
        // Defaults enable two modules, keys 4100 and 4101, each with policy 1 and sampleRate 1;
        // crashSwitch stays at the field default 0, so isCrashSwitchOpen is false.
        ConfigInfo configInfo = new ConfigInfo();
        configInfo.reportMode = 0;
        configInfo.reserved = 0;
        configInfo.sdkSwitch = 1;
        configInfo.interval = 4;
        configInfo.moduleConfigs = new HashMap<>();

        EventConfig netConfig = new EventConfig();
        netConfig.sampleRate = 1;
        netConfig.enabled = true;
        netConfig.policy = 1;
        netConfig.key = "4100";

        EventConfig cpuConfig = new EventConfig();
        cpuConfig.policy = 1;
        cpuConfig.enabled = true;
        cpuConfig.sampleRate = 1;
        cpuConfig.key = "4101";

        configInfo.moduleConfigs.put(netConfig.key, netConfig);
        configInfo.moduleConfigs.put(cpuConfig.key, cpuConfig);
        return configInfo;
    }

    /**
     * 对外提供的发送配置请求的方法
     *
     * @param context
     */
    public static void requestConfig(Context context, ConfigRequestCallBack callBack) {
        logger.error("requestConfig ");
        if (context == null) {
            return;
        }

        // Example: after a server load, switchModel is set and configLoaded is false, so this
        // calls back at once; after a local or default load, configLoaded is true, so the server
        // is tried again.
        if (switchModel != null && !configLoaded) {
            if (isSwitchOn()) {
                callBack.doNextAction();
            }
        } else {
            requestConfigFromServer(context, callBack);
        }

    }

    /**
     * 判断总开关是否打开，1代表打开
     *
     * @return
     */
    public static boolean isSwitchOn() {
        return switchModel != null && switchModel.sdkSwitch == 1;
    }

    /**
     * 判断崩溃上报开关是否打开，1代表打开
     */
    public static boolean isCrashSwitchOpen() {
        return switchModel != null && switchModel.crashSwitch == 1;
    }

    /**
     * 获取根据模块的key找到相应的模块配置项
     *
     * @param key
     * @return
     */
    public static EventConfig getModuleConfig(String key) {
        return (switchModel != null) ? switchModel.moduleConfigs.get(key) : null;
    }

    /**
     * 获取所有的模块配置
     *
     * @return
     */
    public static Map<String, EventConfig> getModuleConfigs() {
        return (switchModel != null) ? switchModel.moduleConfigs : null;
    }

    /**
     * 判断上报模式是否为1
     *
     * @return
     */
    public static boolean isReportModeOn() {
        return (switchModel != null) ? (switchModel.reportMode == 1) : false;
    }

    /**
     * 是否已经加载配置文件
     *
     * @return
     */
    public static boolean isConfigLoaded() {
        // Checks only that switchModel is non-null, so this is also true after a local or default
        // load, unlike the configLoaded field.
        return (switchModel != null) ? true : false;
    }
}
