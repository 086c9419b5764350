package com.jalnelix.android.lib.ut.util;

import com.alibaba.fastjson.JSON;

/**
 * Parses the UT / APM config JSON (fastjson); null when the text is not valid.
 */
public final class JsonUtil {
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
