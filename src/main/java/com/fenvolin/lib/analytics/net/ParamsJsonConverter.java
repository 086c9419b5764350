/*
 * Turns a flat string map of request parameters into a JSONObject. groupParams first gathers the
 * values for each key into lists. buildJson then writes a single value as a scalar and several
 * values as a JSONArray, and parseValue turns any value starting with { or [ into nested JSON. A
 * key whose put fails is dropped silently.
 */
package com.fenvolin.lib.analytics.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 参数转换
 * 
 */
public class ParamsJsonConverter { // 将参数转换成 json

	/**
	 * 将Map(参数)转换为json格式存储，需要区分值是JSONObject(Map) 还是 JSONArray(ArrayList)
	 */
	public static JSONObject toJson(Map<String, String> params) {
		return buildJson(groupParams(params));
	}

	/**
	 * build参数结果
	 */
	private static JSONObject buildJson(Map<String, ArrayList<String>> values) {
		JSONObject resultJsonObj = new JSONObject();
		if (values == null || values.size() == 0) {
			return resultJsonObj;
		}
		Set<String> keys = values.keySet();
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			List<String> value = values.get(key);
			try {
				if (value.size() == 1) {
					resultJsonObj.put(key, parseValue(value.get(0)));
				} else {
					resultJsonObj.put(key, toJsonArray(value));
				}
			} catch (Exception e) {

			}
		}
		return resultJsonObj;
	}

	/**
	 * 将List<String>塞进JsonArray
	 */
	private static JSONArray toJsonArray(List<String> list) {
		JSONArray jsonArray = new JSONArray();
		if (list == null || list.size() == 0) {
			return jsonArray;
		}
		// Empty entries are skipped, so the array can be shorter than the list.
		for (int i = 0; i < list.size(); i++) {
			String value = list.get(i);
			if (TextUtils.isEmpty(value)) {
				continue;
			}
			jsonArray.put(parseValue(value));
		}
		return jsonArray;
	}

	/**
	 * 对参数进行分组
	 */
	private static Map<String, ArrayList<String>> groupParams(
			Map<String, String> values) {
		// Null or empty input returns null, which buildJson turns into an empty object; null or
		// empty values are stored as "".
		Map<String, ArrayList<String>> result = null;
		if (values == null || values.size() == 0) {
			return result;
		}
		result = new HashMap<String, ArrayList<String>>();
		Set<String> keys = values.keySet();
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			String value = values.get(key);
			if (TextUtils.isEmpty(value)) {
				value = "";
			}
			if (result.keySet().contains(key)) { // 如果已经存在
				result.get(key).add(value);
			} else {
				ArrayList<String> valuelist = new ArrayList<String>();
				valuelist.add(value);
				result.put(key, valuelist);
			}
		}
		return result;
	}

	/**
	 * 以 { 或 [ 开头的字符串解析为json值，否则原样返回
	 */
	private static Object parseValue(String jsonStr) {
		// Surrounding spaces are trimmed only for the check and the parse. For example, " [1,2] "
		// becomes a JSONArray, while "{bad" fails to parse and comes back unchanged.
		Object value = "";
		if (TextUtils.isEmpty(jsonStr)) {
			return value;
		}
		value = jsonStr;
		try {
			jsonStr = jsonStr.trim();
			if (jsonStr.startsWith("{") || jsonStr.startsWith("[")) { // 必须以[
																		// 或{开头
																		// 才认为是json串
				Object json = new JSONTokener(jsonStr).nextValue();
				value = json;
			}
		} catch (Exception e) {

		}
		if (value == null) { // 解析结果为空时返回原字符串
			value = jsonStr;
		}
		return value;
	}
}
