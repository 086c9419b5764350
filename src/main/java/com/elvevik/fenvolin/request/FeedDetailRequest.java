/*
 * Sends the post id to API_HOST "feed/getFeedDetail" and wraps the post parsed by
 * FeedParser.parseFeed in a FeedDetailData.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One feed post by id (API_HOST feed/getFeedDetail): result.feed. */
public class FeedDetailRequest extends AbsBusinessRequest {

    public FeedDetailRequest(Context context, Message message, String id) {
        super(context, message);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getFeedDetail";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        FeedDetailData data = new FeedDetailData();
        // Both "result" and "result.feed" are required. getJSONObject throws JSONException when
        // either is missing or not an object.
        data.feed = FeedParser.parseFeed(((JSONObject) response).getJSONObject("result").getJSONObject("feed"));
        return data;
    }
}
