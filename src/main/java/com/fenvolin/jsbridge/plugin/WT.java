/*
 * Sends a page-flow tracking event from page script to the native analytics layer and reports the
 * outcome through the JS callback. commit reads the event id, arg1, page and a nested args object,
 * and flattens args into a string-to-string map. toMap and toList call each other so that nested
 * arrays and objects are converted before they are serialized.
 */
package com.fenvolin.jsbridge.plugin;

import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.BridgeMarker;
import com.fenvolin.jsbridge.JsCallback;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.util.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WT implements BridgeMarker {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 提交页面流程统计
     * */
    public static void commit(final WebView webView, final JSONObject arg, final JsCallback jsCallback) {
        JSONObject result = new JSONObject();
        boolean isSuccess = false;

        try {
            if(null != arg) {
                Log.i("WT", arg.toString());
                // A missing or non-numeric event_id falls back to the click event id. A missing
                // arg1 or page becomes an empty string.
                int eventId = arg.optInt("event_id",EventLogger.EVENT_CLICK);
                String arg1 = arg.optString("arg1");
                String page = arg.optString("page");

                JSONObject argsJson = arg.optJSONObject("args");
                PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
                builder.setArg1(arg1);
                builder.setPage(page);
                builder.setEventId(eventId);
                // A JSONException from flattening goes to the catch below, so the callback reports
                // FAIL with an empty result object.
                builder.setArgs(jsonToMap(argsJson));

                WDUT.commitEvent(builder);

                result.put("result", 0);
                isSuccess = true;
            } else {
                // A null argument is not treated as an error, but still reports FAIL, here with
                // result 1, so the page can tell it apart from a thrown failure.
                result.put("result", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // This runs on every path, so each call gets exactly one reply. Success sends
                // result 0 with "SUCCESS".
                jsCallback.sendResult(isSuccess, isSuccess ? "SUCCESS" : "FAIL", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static HashMap<String, String> jsonToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, String> retMap = new HashMap<String, String>();

        // Both a Java null and the JSON null sentinel give an empty map, so the builder never
        // receives null.
        if(jsonObject != null && jsonObject != JSONObject.NULL) {
            retMap = toMap(jsonObject);
        }

        return retMap;
    }

    private static HashMap<String, String> toMap(JSONObject object) throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray)value);
            } else if(value instanceof JSONObject) {
                value = toMap((JSONObject)value);
            }

            // A string is stored as it is, every other value as JSON text. For example
            // {"s":"a","n":1,"o":{"x":2}} maps s to "a", n to "1" and o to "{\"x\":\"2\"}".
            map.put(key, value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        return map;
    }

    /**
     * Array order is kept, and only container elements are converted, so numbers stay numbers. For
     * example, [1,{"a":1}] serializes as [1,{"a":"1"}].
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
