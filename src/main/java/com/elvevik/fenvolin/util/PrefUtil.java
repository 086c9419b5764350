package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The older version's own preference values (push_fr, save_traffic …), in one preferences file.
 */
public class PrefUtil {

    private static final String PREFS = "elvevik_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** The stored string, or "" when none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }

    /** Keeps the strings (as a JSON array) under key. */
    public static void putStringArray(Context context, String key, String[] values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        putString(context, key, array.toString());
    }

    /** The strings kept by putStringArray; an empty list when none. */
    public static List<String> getStringList(Context context, String key) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The bytes of the file at path; null when it can't be read. */
    public static byte[] readBytes(String path) {
        try {
            java.io.RandomAccessFile file = new java.io.RandomAccessFile(path, "r");
            try {
                byte[] data = new byte[(int) file.length()];
                file.readFully(data);
                return data;
            } finally {
                file.close();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new file dir/name.ext under the app's external (else internal) cache folder. */
    public static java.io.File createFile(String dir, String name, String ext) throws java.io.IOException {
        Context context = AppUtil.getAppContext();
        java.io.File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        java.io.File folder = new java.io.File(root, dir);
        folder.mkdirs();
        java.io.File file = new java.io.File(folder, name + "." + ext);
        file.createNewFile();
        return file;
    }
}
