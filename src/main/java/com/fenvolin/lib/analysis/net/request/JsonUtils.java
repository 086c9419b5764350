/*
 * Converts a flat string map into a JSONObject, turning repeated keys into JSON arrays and values
 * that look like JSON text into nested JSON values. toJsonObject first groups values by key with
 * groupByKey. multiMapToJson then writes single values through parseJsonValue and repeated ones
 * through toJsonArray. A failure on one key is logged and that key is skipped rather than thrown.
 */
package com.fenvolin.lib.analysis.net.request;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class JsonUtils {

    private static final Logger2 logger = LoggerFactory.getLogger("analysis");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static JSONObject toJsonObject(Map<String, String> params) {
        return multiMapToJson(groupByKey(params));
    }

    /**
     * Null or empty input yields an empty object, which is what toJsonObject returns for a null or
     * empty parameter map.
     */
    private static JSONObject multiMapToJson(Map<String, ArrayList<String>> values) {
        JSONObject resultJsonObj = new JSONObject();
        if (values == null || values.size() == 0)
            return resultJsonObj;

        Set<String> keys = values.keySet();
        Iterator<String> ite = keys.iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            List<String> value = values.get(key);
            try {
                // One value is stored as a plain string or parsed JSON; two or more become an
                // array.
                if (value.size() == 1)
                    resultJsonObj.put(key, parseJsonValue(value.get(0)));
                else
                    resultJsonObj.put(key, toJsonArray(value));
            } catch (Exception e) {
                // The failing key is left out, while the remaining keys are still written.
                logger.error(
                        "error occouing when calling parseMap2Json，key：[" + key + "] value：["
                                + value.toString() + "]");
            }
        }
        return resultJsonObj;
    }

    private static JSONArray toJsonArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i);
                // Empty entries, including nulls that groupByKey turned into "", are left out of
                // arrays.
                if (TextUtils.isEmpty(value))
                    continue;
                jsonArray.put(parseJsonValue(value));
            }
        }
        return jsonArray;
    }

    /**
     * With a HashMap input each key appears once, so every list holds one value. An identity-keyed
     * map can hold equal-text keys; e.g. two "id" keys with values 1 and 2 become id -> [1, 2].
     */
    private static Map<String, ArrayList<String>> groupByKey(Map<String, String> params) {
        if (params == null || params.size() == 0)
            return null;
        Map<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();

        Set<String> keys = params.keySet();
        Iterator<String> ite = keys.iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            String value = params.get(key);
            if (TextUtils.isEmpty(value))
                value = "";
            if (result.keySet().contains(key))
                result.get(key).add(value);
            else {
                ArrayList<String> list = new ArrayList<String>();
                list.add(value);
                result.put(key, list);
            }
        }
        return result;
    }

    /**
     * Only text that contains a double quote and starts with '{' or '[' after trimming is parsed.
     * So {"a":1} becomes a JSONObject, while [1,2] or 42 stay strings. Empty input yields "", and
     * a parse error is logged and the original text is returned.
     */
    public static Object parseJsonValue(String value) {
        Object resultObj = value;
        if (TextUtils.isEmpty(value)) {
            value = "";
            resultObj = value;
        } else {
            Object valueObj = value;
            try {
                if (value.indexOf("\"") < 0) {
                    return resultObj;
                }
                value = value.trim();
                if (value.startsWith("{") || value.startsWith("[")) {
                    valueObj = new JSONTokener(value).nextValue();
                }
            } catch (Exception e) {
                logger.error("JsonUtils parse2JsonObj error:" + e);
            }
            resultObj = valueObj != null ? valueObj : value;
        }
        return resultObj;
    }
}
