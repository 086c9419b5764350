/*
 * Keeps remote configuration in a preferences file for each app version and tells listeners when
 * new values arrive. init must run first: it fixes the context, reads the stored cache version,
 * adds ConfigVersionInterceptor to VapCore and registers a one-shot receiver that reloads
 * everything. loadConfigWithFailure sends the cached version with each request; on success every
 * returned entry goes through storeValue and then notifyListeners, and the version key only
 * updates cacheVersion. checkVersion compares a given version with cacheVersion and reloads when
 * it is newer or none is cached, while isRequestThrottled rejects any request within 500 ms of the
 * last one.
 */
package com.qualator.configcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.env.EnvController;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * 动态配置管理
 */
public class ConfigManager {
    /**
     * Used only by init, so its setup runs once even when several threads call it.
     */
    private static final Object LOCK = new Object();
    private Context context;
    private ConfigStore store;
    /**
     * Last config version seen; it is saved under CONFIG_VERSION_CODE, sent with each request and
     * compared in checkVersion.
     */
    private String cacheVersion;
    /**
     * Start time in ms of the last request; with 0 the first call is never throttled because now
     * minus 0 is far above 500.
     */
    private long lastRequestTime = 0L;
    /**
     * Config key mapped to its listeners; unregisterListener drops keys whose list becomes empty.
     */
    private ArrayMap<String, ArrayList<ConfigListener>> listeners = new ArrayMap<>();
    private boolean initialized = false;
    private int requestCount = 0;
    private EnvController.Env env;
    /**
     * Sent as the "apiv" request parameter.
     */
    private int apiVersion = 1;

    public ConfigManager() {
        store = new ConfigStore();
    }

    /**
     * Reads the environment from EnvController on the first call and caches it, so later
     * environment switches are not seen; ConfigStore uses it to decide whether to encrypt.
     */
    EnvController.Env getEnv() {
        if (env == null) {
            env = EnvController.getInstance().getCurrentEnv();
        }
        return env;
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, which creates the
     * instance once and only when needed.
     */
    private static final class InstanceHolder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取配置信息，异步
     *
     * @param name     配置key
     * @param clazz    返回值类型
     * @param listener 返回结果回调。
     */
    public <T> Future<T> getConfigAsync(String name, Class<T> clazz, ResultListener<T> listener) {
        // The read runs on the store's single background thread and the listener is called on the
        // main thread; with no context the task fails inside the future.
        return store.loadAsync(context, getPrefsName(), name, clazz, listener);
    }

    /**
     * 获取配置信息，同步
     *
     * @param name 配置key
     * @return 配置内容
     */
    public <T> T getConfig(String name, Class<T> clazz) {
        // Reads on the caller's thread and throws NullPointerException before init or setContext;
        // a missing key yields an empty string for String and null when parsing fails.
        return store.load(context, getPrefsName(), name, clazz);
    }

    /**
     * 注册配置变化监听器。
     *
     * @param name     配置key
     */
    public void registerListener(String name, ConfigListener listener) {
        // No duplicate check: a listener registered twice for one key is called twice per change.
        ArrayList<ConfigListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(listener);
        listeners.put(name, list);
    }

    /**
     * 移除监听器
     */
    public void unregisterListener(ConfigListener listener) {
        // Removes one occurrence of the listener from every key's list; keys left empty are
        // removed through the iterator so the map is not changed under the loop.
        Set<String> keys = listeners.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ArrayList<ConfigListener> list = listeners.get(key);
                if (list != null && list.size() > 0) {
                    list.remove(listener);
                    list.trimToSize();
                    if (list.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 加载配置
     *
     * @param name     NULL表示加载所有配置项
     * @param listener null表示不需要监听返回
     */
    public void loadConfig(final String name, final ConfigListener listener) {
        loadConfigWithFailure(name, listener, null);
    }

    /**
     * 加载配置
     *
     * @param name     NULL表示加载所有配置项
     * @param listener null表示不需要监听返回
     */
    @Deprecated
    public void loadConfigWithFailure(final String name, final ConfigListener listener, final FailureListener failureListener) {
        // Within 500 ms of the previous request the call is dropped, and only the failure listener
        // hears about it.
        if (isRequestThrottled()) {
            if (failureListener != null) {
                failureListener.onFailure("cann't call frequently");
            }
            return;
        }
        // Set before the network call, so a second call made while the first is still in flight is
        // also rejected.
        lastRequestTime = System.currentTimeMillis();
        VapService service = VapCore.getInstance().create(VapService.class);

        VapService.GetConfigRequest request = new VapService.GetConfigRequest();
        request.setProxy_timestamp(System.currentTimeMillis());
        request.put("apiv", apiVersion);
        request.setClient_key_cache_version(getInstance().getCacheVersion());
        //vap net work
        service.getConfig(request, new VapCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                String val;
                // Entries with null values are skipped; with name null no key matches, so the
                // direct listener is never called.
                if (data != null && data.size() > 0) {
                    Set<String> keySet = data.keySet();
                    for (String key : keySet) {
                        Object raw = data.get(key);
                        if (raw == null) {
                            continue;
                        }
                        val = raw.toString();

                        // The direct listener runs before the async save, so a registered listener
                        // that calls getConfig right away may still read the old value.
                        if (TextUtils.equals(key, name) && listener != null) {
                            listener.onChange(name, val);
                        }
                        //1⃣️ 保存
                        storeValue(key, val);
                        //2⃣️ 通知监听器
                        notifyListeners(key, val);
                    }
                }
            }

            @Override
            public void onFailure(Status status) {
                if (failureListener != null) {
                    if (status != null) {
                        failureListener.onFailure(status.getMessage());
                    } else {
                        failureListener.onFailure("fail but no message");
                    }
                }
                Log.e("vap", "error:" + status);
            }
        });
    }

    //通知监听器
    private void notifyListeners(String key, String val) {
        // Returns early when no listener is registered for any key.
        if (listeners.size() <= 0) {
            return;
        }

        List<ConfigListener> list = listeners.get(key);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ConfigListener configListener = list.get(i);
                if (configListener != null) {
                    configListener.onChange(key, val);
                }
            }
        }
    }

    //保存值
    private void storeValue(String key, String val) {
        // The version key is not saved here: updateCacheVersion saves it only when it changed.
        if (TextUtils.equals(key, ConfigVersionInterceptor.CONFIG_VERSION_CODE)) {
            //更新version
            updateCacheVersion(val);
        } else {
            //持久化到磁盘
            store.saveAsync(context, getPrefsName(), key, val);
        }
    }

    /**
     * An Activity is swapped for its application context so the singleton does not hold the
     * Activity; the context is set before loadCacheVersion because getConfig needs it.
     */
    public void init(Context ctx) {
        synchronized (LOCK) {
            if (!initialized) {
                if (ctx instanceof Activity) {
                    this.context = ctx.getApplicationContext();
                } else {
                    this.context = ctx;
                }

                loadCacheVersion();

                //添加接口，用于验证版本号
                VapCore.getInstance().addInterceptor(new ConfigVersionInterceptor());

                //监听网络请求是否有对于CODE的同步
                this.context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //通知配置文件更新
                        loadConfig(null, null);
                        ConfigManager.this.context.unregisterReceiver(this);
                    }
                }, new IntentFilter(ConfigVersionInterceptor.CONFIG_ACTION));

                initialized = true;
            }
        }
    }

    /**
     * Only sets a missing context; unlike init it neither adds the interceptor nor sets
     * initialized.
     */
    public void setContext(Context ctx) {
        if (this.context == null) {
            if (ctx instanceof Activity) {
                this.context = ctx.getApplicationContext();
            } else {
                this.context = ctx;
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void loadCacheVersion() {
        //加载版本号
        cacheVersion = getConfig(ConfigVersionInterceptor.CONFIG_VERSION_CODE, String.class);
    }

    //每次配置中心请求的时候都来check version
    public void checkVersion(String ver) {
        // Example: cached "5" with ver "7" parses both and reloads since 7 > 5; ver "3" or "5"
        // does nothing; a non-numeric or null ver throws NumberFormatException, which is caught
        // and logged. An empty or "null" cache reloads whenever the call is not throttled.
        if (!TextUtils.isEmpty(cacheVersion) &&
                !TextUtils.equals(cacheVersion, "null") &&
                !TextUtils.equals(ver, cacheVersion)) {
            try {
                if (!isRequestThrottled()) {
                    long cache = Long.parseLong(cacheVersion);
                    long cur = Long.parseLong(ver);

                    if (cur > cache) {
                        loadConfig(null, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((TextUtils.isEmpty(cacheVersion) || TextUtils.equals(cacheVersion, "null"))
                && !isRequestThrottled()) {
            loadConfig(null, null);
        }
    }

    /**
     * Throttled while 500 ms or less have passed: last 1000, now 1400 gives 400, so true.
     */
    private boolean isRequestThrottled(){
        if(System.currentTimeMillis() - lastRequestTime > 500L){
            return false;
        }
        return true;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    void updateCacheVersion(String version) {
        // Equal values and the string "null" are ignored; a null version is kept in memory, but
        // SaveTask writes no empty value, so the stored one stays.
        if (!TextUtils.equals(cacheVersion, version) &&
                !TextUtils.equals(version, "null")) {
            //不相等的时候才保存, 并赋值到缓存
            cacheVersion = version;
            store.saveAsync(context, getPrefsName(), ConfigVersionInterceptor.CONFIG_VERSION_CODE, version);
        }
    }

    /**
     * Example: config_name "cfg" and version "2.1" give "cfg_2.1", so each app version starts with
     * its own store; a failed lookup gives "cfg_null" and a null versionName gives "cfg_".
     */
    private String getPrefsName() {
        String ver = getAppVersionName(context);
        if (TextUtils.isEmpty(ver)) {
            ver = "";
        }
        String prefsName = context.getString(R.string.config_name);
        return prefsName + "_" + ver;
    }

    /**
     * Returns the string "null" when the package is not found; the result can still be null if the
     * package has no versionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "null";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * This class always passes the value as a String.
     */
    public interface ConfigListener {
        void onChange(String key, Object value);
    }

    public interface FailureListener {
        void onFailure(String message);
    }
}
