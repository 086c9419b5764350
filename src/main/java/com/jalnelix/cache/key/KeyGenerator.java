package com.jalnelix.cache.key;

/**
 * 用于解析 Key 的接口
 */
public interface KeyGenerator {

    /**
     * 用于解析Key
     */
    String generate(String key);
}
