package com.fenvolin.lib.analysis.device;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads of a JSON object that give a default (0, false, "", empty array) for a missing key or a
 * null object.
 */
public class JsonUtil {

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
