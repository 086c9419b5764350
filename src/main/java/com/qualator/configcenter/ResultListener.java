/*
 * Callback that receives a non-null async config load result on the main thread.
 */
package com.qualator.configcenter;

/**
 * 异步请求结果监听器。
 */
public interface ResultListener<T> {
    void onResult(T result);
}
