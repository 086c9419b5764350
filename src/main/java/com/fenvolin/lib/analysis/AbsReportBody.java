/*
 * Base class for analytics report bodies. Subclasses supply their own fields through
 * createBodyJson and name an action type, and buildReportJson merges these with shared fields from
 * EnvInfo and DeviceUtil into one JSONObject. ActionType supplies the names written under the
 * action key.
 */
package com.fenvolin.lib.analysis;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.env.EnvInfo;
import com.fenvolin.lib.analysis.device.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsReportBody {
	protected Logger logger = DeviceUtil.getLogger();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 创建上报body的json文件
	 */
	public JSONObject buildReportJson() {
		JSONObject reportJson = new JSONObject();
		try {
			JSONObject bodyJson = createBodyJson();
			if (bodyJson != null && bodyJson.length() > 0) {
				// Copying through toString makes a new object, so the shared fields below are not
				// written into the subclass's object; if createBodyJson throws or returns nothing,
				// the report starts empty.
				reportJson = new JSONObject(bodyJson.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shared fields overwrite body keys of the same name, and the first failure silently stops
		// the rest; a null action type, for example, leaves out every shared field.
		try {
			// construct the basic params
			reportJson.put("action", getActionType().getActionName());
			reportJson.put("user_id", EnvInfo.userId);
			reportJson.put("longitude", EnvInfo.longitude);
			reportJson.put("latitude", EnvInfo.latitude);
			reportJson.put("ip", DeviceUtil.getIpAddress());
			reportJson.put("appKey", EnvInfo.getAppKey());
		} catch (Exception e) {
		}

		return reportJson;
	}
	
	/**
	 * 创建body体json
	 */
	protected abstract JSONObject createBodyJson() throws JSONException;
	
	/**
	 * 获取action类型
	 */
	protected abstract ActionType getActionType();

	public static enum ActionType {
		ACTION_LAUNCH("launch"),
		ACTION_EVENT("event"),
		ACTION_SESSION("session");

		private String mAction;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	
		private ActionType(String action) {
			mAction = action;
		}
	
		public String getActionName() {
			return mAction;
		}
	
		@Override
		public String toString() {
			// Returns the wire name, so ACTION_EVENT prints as "event".
			return mAction;
		}
	}
}
