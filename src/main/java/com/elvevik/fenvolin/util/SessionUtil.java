package com.elvevik.fenvolin.util;

import java.util.HashMap;
import java.util.Map;

/** Values kept for the running session only (in memory), by key. */
public class SessionUtil {

    private static final Map<String, Object> VALUES = new HashMap<String, Object>();

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    public static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void clear(String key) {
        VALUES.remove(key);
    }
}
