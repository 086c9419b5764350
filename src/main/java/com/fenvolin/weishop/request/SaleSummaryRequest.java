/*
 * Fetches the summary endpoint and wraps the reply in an ApiResult whose data is the SaleSummary
 * built by parseSummary. parseSummary is static and package-visible, and SummaryTask and
 * WeekSummaryTask call it on their own replies, so a change to it changes all three.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.ApiResult;
import com.fenvolin.weishop.model.SaleSummary;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Today's sales summary of the seller's shop; data = SaleSummary. */
public class SaleSummaryRequest extends AbsBusinessRequest {

    public SaleSummaryRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_sale_getSummary.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        ApiResult result = ApiResult.from(json);
        // A missing "result" object leaves data null, while the ApiResult is still returned.
        result.data = parseSummary(json.optJSONObject("result"));
        return result;
    }

    /** A SaleSummary of {value, count, exposureCount, visitorCount, sources[]}; null for null. */
    static SaleSummary parseSummary(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        SaleSummary summary = new SaleSummary();
        // Absent numbers read as 0: value through the explicit fallback, the counts through
        // optInt's own.
        summary.setValue(obj.optDouble("value", 0));
        summary.setCount(obj.optInt("count"));
        summary.setExposureCount(obj.optInt("exposureCount"));
        summary.setVisitorCount(obj.optInt("visitorCount"));
        JSONArray sources = obj.optJSONArray("sources");
        if (sources != null) {
            // LinkedHashSet keeps first-seen order and drops repeats, so ["a","b","a"] becomes {a,
            // b}.
            Set<String> set = new LinkedHashSet<String>();
            for (int i = 0; i < sources.length(); i++) {
                set.add(sources.optString(i));
            }
            // When "sources" is absent, setSources is never called, so the summary keeps whatever
            // sources it was created with.
            summary.setSources(set);
        }
        return summary;
    }
}
