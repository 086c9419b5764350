/*
 * Thin static wrappers over fastjson. fromJson and parseObject make the same call, and parseArray
 * reads a JSON array into a list of the given class.
 */
package com.qualator.phoenix.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON of the web-app config, manifests and sign files (fastjson).
 */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
