package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keywords searched on this phone, newest first, kept per search type (1 shops, 2 products)
 * in the app's preferences. A keyword searched again moves to the front; at most 20 are kept.
 */
public class SearchHistoryHelper {

    private static final String PREFS = "search_history";
    private static final String SEPARATOR = "\n";
    private static final int MAX = 20;
    private static SharedPreferences prefs;

    /** Opens the history of the app the context belongs to. */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void addKeyword(Context context, int type, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        init(context);
        List<String> list = getHistory(context, type);
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        prefs.edit().putString(key(type), TextUtils.join(SEPARATOR, list)).apply();
    }

    public static List<String> getHistory(Context context, int type) {
        init(context);
        String stored = prefs.getString(key(type), "");
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(stored)) {
            list.addAll(Arrays.asList(stored.split(SEPARATOR)));
        }
        return list;
    }

    public static void clear(Context context, int type) {
        init(context);
        prefs.edit().remove(key(type)).apply();
    }

    private static String key(int type) {
        return "history_" + type;
    }
}
