package com.elvevik.fenvolin.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge counts of the older version ("cart", "update", "im_msg" …) for the running app.
 */
public class CounterStore {

    private static final CounterStore INSTANCE = new CounterStore();

    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static CounterStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setCount(Context context, String key, int count) {
        counts.put(key, count);
    }

    /** 0 until a count is set. */
    public synchronized int getCount(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }
}
