/*
 * Session report body with the fixed event id "2002". It copies a SessionInfo snapshot into a
 * params block alongside the shared page_pre and btn_pre values. SessionInfo is a plain holder,
 * and this class does not compute or check its fields, such as whether duration equals end minus
 * start.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.analysis.device.DeviceUtil;

import org.json.JSONObject;

public class SessionReportBody extends AbsBIReportBody {
	private SessionInfo sessionInfo;

	public SessionReportBody(SessionInfo info) {
		super("2002");
		this.sessionInfo = info;
	}

	@Override
	protected JSONObject buildContent() throws Exception {
		// Returning null makes the base toJson send only the shared fields.
		if (sessionInfo == null) {
			return null;
		}

		JSONObject content = new JSONObject();

		content.put("session", sessionInfo.sessionId);
		content.put("evid", eventId);

		JSONObject paramsObject = new JSONObject();
		paramsObject.put("start_millis", sessionInfo.startMillis);
		paramsObject.put("end_millis", sessionInfo.endMillis);
		paramsObject.put("duration", sessionInfo.durationMillis);
		paramsObject.put("activity", sessionInfo.activity);
		paramsObject.put("id", sessionInfo.spmId);
		paramsObject.put("page_pre", DeviceUtil.blank);
		// Reads the same static value that EventReportBody overwrites whenever an event has an
		// "id" parameter.
		paramsObject.put("btn_pre", DeviceUtil.separator);
		
		//more
		JSONObject moreObject = new JSONObject();
		// Always empty, so the params block has the same shape as in event reports.
		paramsObject.put("more", moreObject);
		
		content.put("params", paramsObject);

		return content;
	}

	@Override
	protected ActionType getActionType() {
		return ActionType.ACTION_SESSION;
	}

	public static final class SessionInfo {
		public String sessionId;
		public long startMillis;
		public long endMillis;
		public long durationMillis;
		public String activity;
		public String spmId;
	}
}
