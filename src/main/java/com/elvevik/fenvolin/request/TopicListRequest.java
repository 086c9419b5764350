/*
 * Fetches a page of topics and the maxTime to page from. Each topic is parsed by FeedParser into a
 * TopicListData.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.TopicInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** Topics, newest first (API_HOST feed/getTopicList: limit, max_time, min_time): result.topics and result.maxTime. */
public class TopicListRequest extends AbsBusinessRequest {

    public TopicListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getTopicList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // getJSONObject makes result required, so a reply without it throws JSONException. A
        // missing topics array only leaves the list empty, and maxTime defaults to 0.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        TopicListData data = new TopicListData();
        data.maxTime = result.optLong("maxTime");
        data.topics = new ArrayList<TopicInfo>();
        JSONArray topics = result.optJSONArray("topics");
        for (int i = 0; topics != null && i < topics.length(); i++) {
            // Each entry must be a JSON object. Anything else makes getJSONObject throw and ends
            // the whole parse.
            data.topics.add(FeedParser.parseTopic(topics.getJSONObject(i)));
        }
        return data;
    }
}
