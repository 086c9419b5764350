/*
 * Builds the content for a custom event: its id, its session, and an optional params block. The
 * caller's parameters are split into a few top-level keys plus a nested "more" object. A parameter
 * named "id" is also written into static DeviceUtil state, which later event and session bodies
 * report as "btn_pre".
 */
package com.fenvolin.lib.analysis.reportbody;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.identity.CommonUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventReportBody extends AbsBIReportBody {
    private String sessionId;
    private Map<String, String> params;

    public EventReportBody(String eventID, String sessionId, String appKey, Map<String, String> params) {
        super(eventID, appKey);
        this.params = params;
        this.sessionId = sessionId;
    }

    /**
     * 创建需要上传的具体JSON内容
     */
    @Override
    protected JSONObject buildContent() throws Exception {

        JSONObject content = new JSONObject();

        content.put("evid", eventId);
        content.put("session", sessionId);

        // With a null or empty map the content holds only evid and session, with no params block.
        if (params != null && params.size() > 0) {
            JSONObject paramsObject = new JSONObject();

            paramsObject.put("page_pre", DeviceUtil.blank);
            // This is read before the loop below can change it, so it holds the id from an earlier
            // event. For example, with params {id:"a", color:"red"}, btn_pre is the previous id,
            // id is "a", and more is {color:"red"}.
            paramsObject.put("btn_pre", DeviceUtil.separator);
            if (CommonUtils.appContext != null) {
                paramsObject.put("activity", CommonUtils.getCurrentActivityName(CommonUtils.appContext));
            }

            JSONObject moreObject = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null or empty key are dropped.
                if (!TextUtils.isEmpty(key)) {
                    // "viewpath" matches in any case, but "id" and "title" must match exactly, so
                    // "Id" goes into more.
                    if (key.equals("id") || key.equalsIgnoreCase("viewpath") || key.equals("title")) {
                        if (key.equals("id")) {
                            // This shared static is changed as a side effect of building the body,
                            // so the order in which bodies are built decides what each one
                            // reports.
                            DeviceUtil.separator = value;
                        }
                        paramsObject.put(key, value);
                    } else {
                        moreObject.put(key, value);
                    }
                }
            }
            paramsObject.put("more", moreObject);
            content.put("params", paramsObject);
        }
        return content;
    }

    @Override
    protected ActionType getActionType() {
        return ActionType.ACTION_EVENT;
    }
}
