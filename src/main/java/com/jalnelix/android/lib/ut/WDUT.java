/*
 * Serves as the static entry point of the UT library. init checks that it runs in the main process
 * after VapCore and ConfigManager are ready, stores and persists the configuration, starts the
 * trackers and broadcasts WDUT_INITED; close stops them, persists enable as false and broadcasts
 * WDUT_CLOSED. Most tracking calls pass checkEnabled first and then delegate to PageTracker,
 * PatchTracker, UserSession, NetworkInfoCollector or CrashReporter.
 */
package com.jalnelix.android.lib.ut;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.fenvolin.lib.log.Logger2;
import com.jalnelix.android.lib.lifecycle.app.LifecycleManager;
import com.jalnelix.android.lib.ut.logstore2.UtPrefs;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.util.AppHelper;
import com.jalnelix.android.lib.ut.util.DeviceInfo;
import com.jalnelix.android.lib.ut.util.ProcessUtil;
import com.qualator.configcenter.ConfigManager;
import com.qualator.network.vap.core.VapCore;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/** UT API
 */
public final class WDUT {
    public static final Logger2 logger = Logger2.getLogger("WDUT");
    static final Timer timer = new Timer();
    /**
     * Filled by init or lazily from UtPrefs; both accesses are synchronized on the class.
     */
    private static StatConfiguration cachedConfiguration = null;

    /**
     * When init has not run in this process, the configuration last saved by init or close is
     * loaded from UtPrefs; a non-null result is kept for later calls.
     */
    public static synchronized StatConfiguration getStatConfiguration() {
        if (cachedConfiguration == null) {
            cachedConfiguration = UtPrefs.loadConfiguration(AppHelper.getApplication());
        }
        return cachedConfiguration;
    }

    public static boolean debug() {
        return isDebugMode(getStatConfiguration());
    }

    /**
     * Both conditions must hold: a non-debuggable build returns false even when config.debug is
     * true.
     */
    private static boolean isDebugMode(StatConfiguration config) {
        if (AppHelper.isDebuggable() && config != null) {
            return config.debug;
        }
        return false;
    }

    public static synchronized boolean init(StatConfiguration config) {
        // Each failed precondition logs and returns false before anything is cached or started.
        if (config == null || config.application == null) {
            logger.error("StatConfiguration param should not null in StatHelper'inited method");
            return false;
        }
        if (!ProcessUtil.isMainProcess(config.application)) {
            logger.error("init method must action in main process");
            return false;
        }
        if (!VapCore.getInstance().isInitialized()) {
            logger.error("init method must action after VapCore' init");
            return false;
        }
        if (!ConfigManager.getInstance().isInitialized()) {
            logger.error("init method must action after ConfigCenter' init");
            return false;
        }
        // Cached and saved before the enable check, so a disabled configuration is still recorded
        // and later checkEnabled calls return false instead of throwing.
        cachedConfiguration = config;
        AppHelper.setApplication(config.application);
        UtPrefs.saveConfiguration(config);
        if (config.enable) {
            UtConfigManager.getInstance().init();
            boolean debug = isDebugMode(config);
            PageTracker.getInstance().register(config.application);
            CrashReporter.getInstance().init(config.application);
            UtInitializer.getInstance().init(config.application, config.appKey, debug);
            NetworkInfoCollector.getInstance().init(config.appKey, config.application);
            //DeviceInfo init
            DeviceInfo.init(config.application);

            //WDUT init success
            Intent intent = new Intent("WDUT_INITED");
            // Sent only after every component above is initialized; this is the only path that
            // returns true.
            LocalBroadcastManager.getInstance(config.application).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    /**
     * 更新页面属性值,使用场景持续追踪属性值
     *
     * @param properties map
     */
    public static void updatePageProperties(Map<String, String> properties) {
        if (checkEnabled()) {
            PageTracker.getInstance().setPageProperties(properties);
        }
    }

    /**
     * Gate for the public tracking calls: with no configuration it throws in debuggable builds and
     * logs and returns false otherwise; with one it returns config.enable, so after close the
     * calls do nothing.
     */
    private static boolean checkEnabled() {
        StatConfiguration config = getStatConfiguration();
        if (null == config) {
            if (AppHelper.isDebuggable()) {
                throw new RuntimeException("WDUT‘init method must action before");
            }
            logger.error("WDUT‘init method must action before");
            return false;
        }
        return config.enable;
    }

    /**
     * 提交点击事件，不带参数
     */
    public static void commitClickEvent(String pageName) {
        commitClickEvent(pageName, null);
    }

    /**
     * 提交点击事件，带参数
     */
    public static void commitClickEvent(String pageName, Map<String, String> params) {
        if (checkEnabled()) {
            PageTracker.getInstance().trackPage(pageName, params);
        }
    }

    public static void commitEvent(PageEvent.PageEventBuilder traceBuilder) {
        // A null builder returns before checkEnabled, so it never throws even when the library is
        // uninitialized.
        if (traceBuilder == null) {
            return;
        }
        if (checkEnabled()) {
            PatchTracker.getInstance().report(AppHelper.getApplication(), traceBuilder.build());
        }
    }

    public static void userLogin(String userId, String phone) {
        if (checkEnabled()) {
            UserSession.getInstance(AppHelper.getApplication()).saveLogin(userId, phone);
        }
    }

    public static void userRegister(String userId, String phone) {
        if (checkEnabled()) {
            UserSession.getInstance(AppHelper.getApplication()).saveRegister(userId, phone);
        }
    }

    public static void userLogout() {
        if (checkEnabled()) {
            UserSession.getInstance(AppHelper.getApplication()).logout();
        }
    }

    /**
     * 根据 Context 获取 UDID
     */
    public static void getUDID(Context context, final UdidCallback callback) {
        // Null arguments return without calling back; otherwise the callback receives the entity's
        // cuid, or null when no entity arrives.
        if (context == null || callback == null) {
            return;
        }
        UtFacade.fetchUdid(context, new UdidListener() {
            @Override
            public void onUdid(KdEntity kdEntity) {
                callback.onResult(kdEntity == null ? null : kdEntity.cuid);
            }
        });
    }

    /**
     * Reads the identity directly from IdentityManager without the enable check, returning null
     * when the context or entity is missing.
     */
    public static String fastGetUDID(Context context) {
        if (context != null) {
            KdEntity kdEntity = IdentityManager.getKdEntity(context);
            if (kdEntity != null) {
                return kdEntity.cuid;
            }
        }
        return null;
    }

    public interface UdidCallback {
        public void onResult(String udid);
    }

    /**
     * 上报经纬度
     *
     * @param context NonNull
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static void commitGPS(Context context, String longitude, String latitude) {
        // Empty strings are rejected like nulls, since TextUtils.isEmpty covers both.
        if (context == null || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return;
        }
        if (checkEnabled()) {
            NetworkInfoCollector.getInstance().reportLocation(longitude, latitude);
        }
    }

    /**
     * Package-private teardown that returns quietly when no Application is set or the caller is
     * off the main process.
     */
    static void close() {
        Application application = AppHelper.getApplication();
        if (application == null) {
            return;
        }
        if (!ProcessUtil.isMainProcess(application)) {
            logger.error("close method must action in main process");
            return;
        }
        PageTracker.getInstance().unregister(application);
        UtConfigManager.getInstance().unregister();
        LifecycleManager.getInstance(application).release();
        NetworkInfoCollector.getInstance().stopLocation(application);
        // The components are stopped even when no configuration exists; only the persisted disable
        // flag and the WDUT_CLOSED broadcast depend on it.
        StatConfiguration config = getStatConfiguration();
        if (config == null) {
            return;
        }
        // Persisting enable as false means a later reload from UtPrefs keeps the library disabled
        // until init runs again.
        config.enable = false;
        UtPrefs.saveConfiguration(config);
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(application);
        Intent intent = new Intent("WDUT_CLOSED");
        mgr.sendBroadcast(intent);
    }

    public static void addExtDataOnCrash(HashMap<String, String> data) {
        if (checkEnabled()) {
            CrashReporter.getInstance().addExtraData(data);
        }
    }

    public static void addPatchVersion(String version) {
        // Not gated by checkEnabled, so a patch version can be set before init;
        // UtFacade.getSessionId returns PatchTracker.getVersion.
        PatchTracker.getInstance().setVersion(version);
    }

    public static String getCurPage() {
        // Returns an empty string rather than null when tracking is disabled.
        return checkEnabled() ? PageTracker.getInstance().getCurrentPageId() : "";
    }
}
