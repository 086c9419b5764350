package com.elvevik.fenvolin.business.phoenix;

import android.content.Context;

/**
 * Phoenix资源初始化器
 */
public interface PhoenixInitializer {
    /**
     * 初始化
     * @param context 上下文对象
     */
    void init(Context context);
}
