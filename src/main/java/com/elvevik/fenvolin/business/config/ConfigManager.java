package com.elvevik.fenvolin.business.config;

import android.content.Context;

/**
 * Config access goes through here. ConfigManagerImpl's getConfig can return null if building the
 * defaults fails.
 */
public interface ConfigManager {
    /**
     * 初始化
     * @param context 上下文对象
     */
    void init(Context context);

    /**
     * 刷新配置数据
     * @param context 上下文对象
     */
    void refresh(Context context);

    /**
     *
     * @param context 上下文对象
     * @return 应用配置类
     */
    AppConfig getConfig(Context context);
}
