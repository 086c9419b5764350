package com.qualator.configcenter.util;

import com.alibaba.fastjson.JSON;

/**
 * Turns a stored or fetched config value (JSON) into its model class (fastjson).
 */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
