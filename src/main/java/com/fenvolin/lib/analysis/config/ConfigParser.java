/*
 * Turns a config response into a ConfigInfo. It reads three integer switches from the "result"
 * object, then builds one EventConfig per entry of its "apm" array and files each under that
 * entry's "key".
 */
package com.fenvolin.lib.analysis.config;

import com.fenvolin.lib.analysis.ConfigInfo;
import com.fenvolin.lib.analysis.EventConfig;
import com.fenvolin.lib.analysis.device.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser{

	public ConfigInfo parse(JSONObject data) throws Exception {
		data = data.optJSONObject("result");
		ConfigInfo configInfo = new ConfigInfo();
		configInfo.reportMode = JsonUtil.getInt(data, "autoreport_switch");
		configInfo.sdkSwitch = JsonUtil.getInt(data, "sdk_switch");
		configInfo.crashSwitch = JsonUtil.getInt(data, "crash_switch");

		JSONArray jsonArray = JsonUtil.getJsonArray(data, "apm");
		int length = jsonArray.length();
		for (int i = 0; i < length; ++i) {
			JSONObject jobj = jsonArray.getJSONObject(i);
			EventConfig statsConfig = new EventConfig();
			statsConfig.policy = JsonUtil.getInt(jobj, "level");
			statsConfig.enabled = JsonUtil.getBoolean(jobj, "isOpen");
			// The sample rate is read from the field named "simpleRate", not "sampleRate".
			statsConfig.sampleRate = JsonUtil.getInt(jobj, "simpleRate");
			String key = JsonUtil.getString(jobj, "key");
			statsConfig.key = key;
			configInfo.moduleConfigs.put(key, statsConfig);
		}
		return configInfo;
	}

}
