package com.elvevik.fenvolin.business.image;

import android.content.Context;

import com.elvevik.fenvolin.business.config.ConfigManager;

/**
 * init takes the ConfigManager so the image settings can follow config-center updates.
 */
public interface ImageService {
    /**
     * 初始化
     * @param context 上下文对象
     * @param manager 配置管理对象
     */
    void init(Context context, ConfigManager manager);

    /**
     * 清空缓存文件
     */
    void clearCache();
    /**
     * @return 缓存文件大小
     */
    long getCacheSize();
}
