/*
 * Fetches a page of recommended users from API_HOST feed/getRecommendUsers with the caller's
 * parameters. parseResponse hands the result object to FeedParser.parseUsers for the list and
 * copies the page's time bounds, topic and sourceId into a RecommendResult.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Recommended users, newest first (API_HOST feed/getRecommendUsers: limit, max_time, min_time):
 * result.users, result.maxTime, result.minTime, result.topic, result.sourceId.
 */
public class RecommendRequest extends AbsBusinessRequest {

    public RecommendRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getRecommendUsers";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing result throws JSONException. Absent times read as 0 and absent strings as
        // empty.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        RecommendResult data = new RecommendResult();
        data.items = FeedParser.parseUsers(result);
        data.maxTime = result.optLong("maxTime");
        data.minTime = result.optLong("minTime");
        data.topic = result.optString("topic");
        data.sourceId = result.optString("sourceId");
        return data;
    }
}
