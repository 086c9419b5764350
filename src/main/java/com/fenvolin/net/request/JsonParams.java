/*
 * Turns a flat string map of request parameters into a JSONObject, first wrapping each value in a
 * list and then writing a one-item list as a single value and a longer list as a JSONArray. Each
 * value goes through parseValue, which keeps it a string unless it looks like embedded JSON text,
 * so nested objects or arrays can be passed as serialized strings.
 */
package com.fenvolin.net.request;

import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class JsonParams {
    
    private static final Logger2 log = NetworkUtils.getLog();
    
    public static JSONObject paramsToJson(Map<String, String> params) {
        // Null or empty input gives null here, which mapToJson turns into an empty JSONObject.
        Map<String, ArrayList<String>> queryParams = groupParams(params);
        return mapToJson(queryParams);
    }
    
    private static JSONObject mapToJson(Map<String, ArrayList<String>> values) {
        JSONObject resultJsonObj = new JSONObject();
        if (values == null || values.size() == 0) {
            return resultJsonObj;
        }
        Set<String> keys = values.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            List<String> value = values.get(key);
            try {
                Object resultValue = null;
                if (value.size() == 1) {
                    resultValue = parseValue(value.get(0));
                    resultJsonObj.put(key, resultValue);
                } else {
                    JSONArray jsonArray = listToJsonArray(value);
                    resultJsonObj.put(key, jsonArray);
                }
            } catch (Exception e) {
               log.error("error occouing when calling parseMap2Json，key：[" + key
                        + "] value：[" + value.toString() + "]");
            }
        }
        return resultJsonObj;
    }
    
    private static JSONArray listToJsonArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (list == null || list.size() == 0) {
            return jsonArray;
        }
        for (int i = 0 ; i < list.size() ; i++) {
            String value = list.get(i);
            // Empty entries are dropped, so the array can be shorter than the list.
            if (!TextUtils.isEmpty(value)) {
                jsonArray.put(parseValue(value));
            }
        }
        return jsonArray;
    }
    
    private static Map<String, ArrayList<String>> groupParams(
            Map<String, String> values) {
        if (values == null || values.size() == 0) {
            return null;
        }
        Map<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();
        Set<String> keys = values.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            String value = values.get(key);
            // Null and empty values are kept as empty strings rather than skipped, so the key
            // still appears in the result.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            if (result.keySet().contains(key)) {
                result.get(key).add(value);
            } else {
                ArrayList<String> list = new ArrayList<String>();
                list.add(value);
                result.put(key, list);
            }
        }
        return result;
    }
    
    public static Object parseValue(String text) {
        Object result = text;
        if(TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // Text is tried as JSON only if it holds a double quote or is exactly two characters
            // long, and then only if it opens with a brace or bracket after trimming: '{"a":1}'
            // becomes a JSONObject and '[]' an empty JSONArray, while '12' and '[1,2]' (no quote,
            // five characters) stay strings.
            if (text.indexOf("\"") >= 0 || text.length() == 2) {
                text = text.trim();
                if(text.startsWith("{") || text.startsWith("[")) {
                    
                    result = new JSONTokener(text).nextValue();
                }
            }
        } catch (Exception e) {}
        if (result == null) {
            result = text;
        }
        return result;
    }

    
}
