/*
 * Standalone log report that does not extend AbsBIReportBody, so it carries none of the shared
 * user, location, ip or app key fields. Its JSON is a flat object with the log type, the
 * build-time timestamp, and the caller's parameters.
 */
package com.fenvolin.lib.analysis.reportbody;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class LogReportBody implements ReportBody {
    protected int logType;
    protected Map<String, String> params;

    public LogReportBody(int logType, Map<String, String> params) {
    	this.logType = logType;
    	this.params = params;
    }

    @Override
    public String getEventId() {
        // The numeric log type stands in as the event id.
        return String.valueOf(logType);
    }

    @Override
    public JSONObject toJson() {
        JSONObject logObject = new JSONObject();

        try {
        	logObject.put("log_type", logType);
            logObject.put("timestamp", System.currentTimeMillis());
            if (params != null && params.size() > 0) {
                // Parameters are written after log_type and timestamp, so a parameter with either
                // name replaces it.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null or empty key are skipped.
                    if (!TextUtils.isEmpty(key)) {
                        logObject.put(key, value);
                    }
                }
            }

        } catch (Exception e) {
        }

        // Any exception is swallowed, and whatever keys were put before it are returned.
        return logObject;
    }
}
