package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.FeedDetail;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The posts of a topic, newest first (API_HOST feed/getTopicFeeds: topic_id or tag, limit,
 * max_time, min_time): result.feeds, result.timestamp and result.topic.
 */
public class FeedTopicLoader extends AbsBusinessRequest {

    public FeedTopicLoader(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getTopicFeeds";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        return FeedParser.parseDetail(((JSONObject) response).getJSONObject("result"));
    }
}
