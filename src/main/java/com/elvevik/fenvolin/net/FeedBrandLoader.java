package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.FeedParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The posts of a brand, newest first (API_HOST feed/getBrandFeeds: tag, limit, max_time,
 * min_time): result.feeds, result.timestamp and result.topic (the brand).
 */
public class FeedBrandLoader extends AbsBusinessRequest {

    public FeedBrandLoader(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getBrandFeeds";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        return FeedParser.parseDetail(((JSONObject) response).getJSONObject("result"));
    }
}
