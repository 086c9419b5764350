package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The ids the Taobao import read (ReportTaobaoDataService): kind 1 the favourite shops, 0 the
 * items (favourites and cart), kept until imported.
 */
public class TaobaoImportStore {

    private static final String PREFS = "taobao_import";

    private static SharedPreferences prefs() {
        return AppUtil.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(int kind) {
        return kind == 1 ? "shops" : "items";
    }

    /** Adds the ids to those of their kind. */
    public static void save(int kind, List<String> ids) {
        Set<String> all = new LinkedHashSet<String>(prefs().getStringSet(key(kind), new LinkedHashSet<String>()));
        all.addAll(ids);
        prefs().edit().putStringSet(key(kind), all).commit();
    }

    /** The kept ids of a kind (1 shops, 0 items). */
    public static Set<String> get(int kind) {
        return prefs().getStringSet(key(kind), new LinkedHashSet<String>());
    }

    /** True when any id waits to be imported. */
    public static boolean hasData() {
        return !get(0).isEmpty() || !get(1).isEmpty();
    }
}
