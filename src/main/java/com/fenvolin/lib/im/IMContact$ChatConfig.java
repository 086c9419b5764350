/*
 * Carries per-conversation flags for do-not-disturb and blocking, and converts them to and from a
 * small JSON object with the keys isDisturb and isBlock.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

import java.io.Serializable;

import org.json.JSONObject;

public class IMContact$ChatConfig implements Serializable {
	/** 是否勿扰 **/
	public boolean isDisturb;
	/** 是否被拉黑 **/
	public boolean mIsBlock;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public String toJsonStr() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("isDisturb", isDisturb);
			jo.put("isBlock", mIsBlock);
			return jo.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Always returns a config. Input that fails to parse yields both flags false, and missing keys
	 * also read as false through optBoolean.
	 */
	public static IMContact$ChatConfig parse(String s) {
		IMContact$ChatConfig config = new IMContact$ChatConfig();
		try {
			JSONObject jo = new JSONObject(s);
			config.isDisturb = jo.optBoolean("isDisturb");
			config.mIsBlock = jo.optBoolean("isBlock");
		} catch (Exception e) {

		}
		return config;
	}
}
