/*
 * Reads JSON without throwing and converts string maps to JSON. The opt and get readers return a
 * default ("", false, the given def, 0, or a new empty array or object) when the object is null,
 * the key is missing or the value can't be read as the wanted type. toJson runs a flat map through
 * toMultiValueMap, which wraps each value in a list, then buildJsonObject. That method writes
 * one-element lists through parseValue and longer lists as arrays. parseValue turns text that
 * looks like a JSON object or array into nested JSON and leaves other text as strings.
 */
package com.fenvolin.payment.util;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    private final static Logger2 logger = Logger2.getLogger(JsonUtils.class.getSimpleName());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
	public static String optString(JSONObject object, String key) {
		// The isNull check makes a JSON null give "" instead of text taken from the null value.
		if (object == null || !object.has(key) || object.isNull(key)) {
			return "";
		}
		try {
			return object.getString(key);
		} catch (Exception e) {
			return "";
		}
	}
	
	public static boolean optBoolean(JSONObject object, String key) {
		if (object == null || !object.has(key)) {
			return false;
		}
		try {
			return object.getBoolean(key);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * For example, {"n":"x"} with key "n" and def 7 gives 7, because getInt throws and the catch
	 * returns def.
	 */
	public static int optInt(JSONObject object, String key, int def) {
		if (object == null || !object.has(key)) {
			return def;
		}
		try {
			return object.getInt(key);
		} catch (Exception e) {
			return def;
		}
	}
	
	public static int getIntValue(JSONObject object, String key) {
		if (object == null || !object.has(key)) {
			return 0;
		}
		try {
			return object.getInt(key);
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Returns a new empty array rather than null, so callers can loop without checks. That array
	 * is not attached to original, so adding to it leaves original unchanged.
	 */
	public static JSONArray getJSONArray(JSONObject original, String key) {
		if (original == null || !original.has(key)) {
			return new JSONArray();
		}
		try {
			return original.getJSONArray(key);
		} catch (Exception e) {}
		
		return new JSONArray();
	}
	
	public static JSONObject getJSONObject(JSONObject original, String key) {
		if (original == null || !original.has(key)) {
			return new JSONObject();
		}
		try {
			return original.getJSONObject(key);
		} catch (Exception e) {}
		
		return new JSONObject();	
	}
	
   /*********************************************************************
    * Json Tools : parse Map to Json (double parameter support)
    ***********************************************************************/

    public static JSONObject toJson(Map<String, String> param)
    {
        // For example, {"a":"1","b":"{\"c\":2}"} becomes {"a":"1","b":{"c":2}}; "1" stays a
        // string. A null or empty map gives {}.
        return buildJsonObject(toMultiValueMap(param));
    }
   
    private static JSONObject buildJsonObject(Map<String, ArrayList<String>> values)
    {
        JSONObject resultJsonObj = new JSONObject();
        
        // toMultiValueMap returns null for empty input, which ends here as an empty object.
        if (values == null || values.size() == 0)
            return resultJsonObj;
        
        Set<String> keys = values.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            List<String> value = values.get(key);
          
            // parseValue gives null for an empty value, and org.json's put with null removes the
            // key, so empty values are left out. A failed put is logged and only that key is
            // skipped.
            try {
              
                if (value.size() == 1) {
                   resultJsonObj.put(key , parseValue(value.get(0)));
                } else {
                    resultJsonObj.put(key , toJsonArray(value));
                }
               
            } catch (Exception ex) {
                logger.error( "error occouing when calling parseMap2Json，key：[" + key + "] value：[" + value.toString() + "]");
            }
        }
        return resultJsonObj;

    }

    private static JSONArray toJsonArray(List<String> list)
    {
        JSONArray jsonArray = new JSONArray();
        
        if (list == null || list.size() == 0)
            return jsonArray;

        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            
            // Empty entries are skipped, so the array can be shorter than the list.
            if (!TextUtils.isEmpty(value))
                jsonArray.put(parseValue(value));
        }
        
        return jsonArray;
    }
    
    private static Map<String, ArrayList<String>> toMultiValueMap(Map<String, String> values)
    {
        Map<String , ArrayList<String>> result = null;
        
        if (values == null || values.size() == 0)
            return result;
        
        result = new HashMap<String, ArrayList<String>>();
        
        Set<String> keys = values.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            String value = values.get(key);
            // A null value becomes "", which parseValue later turns into null.
            value = TextUtils.isEmpty(value) ? "" : value;
            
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

    /**
     * The trimmed text is used only to test for a leading { or [, so plain strings keep their
     * surrounding whitespace. For example, " [1,2] " becomes a JSONArray [1,2], while "[bad" fails
     * to parse and comes back unchanged.
     */
    private static Object parseValue(String str) {
        Object result = null;

        if (TextUtils.isEmpty(str))
            return result;
        
        result = str;

        try{
            str = str.trim();
            if (str.startsWith("{") || str.startsWith("["))
                result = new JSONTokener(str).nextValue();
        } catch (Exception e){
            ;
        }

        // Falls back to the trimmed text if the tokener returned null.
        if (result == null)
            result = str;
        
        return result;
    }
}
