/*
 * Banner request load states; IndexFragment checks LOADING to skip a duplicate request and sets
 * LOADED or ERROR on results.
 */
package com.elvevik.fenvolin.page.index.fragment;

import com.android.internal.util.Predicate;

/**
 * 广告请求数据加载状态
 */
enum ADVER_STATE {
    /** 初始化状态 */
    INIT,
    /** 正在加载 */
    LOADING,
    /** 加载完成 */
    LOADED,
    /** 加载失败 */
    ERROR;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
