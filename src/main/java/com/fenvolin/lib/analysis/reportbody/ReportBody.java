package com.fenvolin.lib.analysis.reportbody;

import org.json.JSONObject;

/**
 * One report's body: the event id it is filed under and its JSON content.
 */
public interface ReportBody {
    String getEventId();

    JSONObject toJson();
}
