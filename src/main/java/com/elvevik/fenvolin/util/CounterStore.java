package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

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

    /** Stores the count and tells the badges (local broadcast "com.fenvolin.action.COUNT_CHANGED"). */
    public synchronized void setCount(Context context, String key, int count) {
        counts.put(key, count);
        Intent intent = new Intent("com.fenvolin.action.COUNT_CHANGED");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /** 0 until a count is set. */
    public synchronized int getCount(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }
}
